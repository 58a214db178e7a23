package com.alsanex.services;

import androidx.work.Worker;

/**
 * Does no work; every run reports success.
 */
public class AlsaNexWorkManager extends Worker {

    @Override
    public Result doWork() {

        return Result.SUCCESS;
    }
}
