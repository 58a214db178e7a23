/*
 * Carries two lists from one response: the "earnouts" as EarnPoint entries and the
 * "voucher_vendors" as Vendor entries. Neither field has @Expose, and either list is null when its
 * key is missing.
 */
package com.alsanex.gson_models.verified_talker_dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimEarnOutResponse {

    @SerializedName("earnouts")
    List<EarnPoint> mEarnPointList;

    @SerializedName("voucher_vendors")
    List<Vendor> vendorList;

    public List<Vendor> getVendorList() {
        return vendorList;
    }

    public List<EarnPoint> getmEarnPointList() {
        return mEarnPointList;
    }

    public void setVendorList(List<Vendor> vendorList) {
        this.vendorList = vendorList;
    }

    public void setmEarnPointList(List<EarnPoint> mEarnPointList) {
        this.mEarnPointList = mEarnPointList;
    }
}
