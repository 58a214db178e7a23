/*
 * Binds a gift or a compliment entry to a row's name, credit text and id fields, and sends a
 * compliment through the shared ActivityRepository using the id bound last. Each bind wraps its
 * setters in try blocks that swallow exceptions, so a failing value leaves that field as it was.
 */
package com.alsanex.talent.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.alsanex.talent.models.ComplimentGift;
import com.alsanex.talent.models.ComplimentsItem;
import com.alsanex.talklist.repository.ActivityRepository;
import com.alsanex.util.AppUtils;

public final class ComplimentsViewModel extends ViewModel {

    private final ObservableField<String> giftName = new ObservableField<>();
    private final ObservableField<String> creditText = new ObservableField<>();
    private final ObservableField<Integer> giftId = new ObservableField<>();


    public ObservableField<String> getGiftName() {
        return giftName;
    }

    /**
     * Uses whatever giftId the last bindGift or bindComplimentsItem stored, so one of them must
     * run first.
     */
    public final void sendCompliment(int talentId) {
        ActivityRepository.INSTANCE.updateActivity(giftId.get(), talentId);
    }

    /**
     * The credit is shown in compact form via AppUtils, while the name is set outside any try
     * block.
     */
    public final void bindGift(ComplimentGift compGift) {

        try {
            creditText.set(AppUtils.formatCompactNumber(compGift.getCredit()));
        } catch (Exception ignored) {
        }
        giftName.set(compGift.getName());

        try {
            giftId.set(compGift.getId());
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the raw compliment count without compact formatting and leaves giftName unchanged, so
     * a row first bound by bindGift keeps that name.
     */
    public final void bindComplimentsItem(ComplimentsItem compGift) {

        try {
            creditText.set(String.valueOf(compGift.getCompliments()));
        } catch (Exception ignored) {
        }

        try {
            giftId.set(compGift.getComplimentId());
        } catch (Exception ignored) {
        }
    }

    public ObservableField<String> getCreditText() {
        return creditText;
    }

    public ObservableField<Integer> getGiftId() {
        return giftId;
    }

}
