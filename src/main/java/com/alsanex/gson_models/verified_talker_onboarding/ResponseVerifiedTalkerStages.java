/*
 * Onboarding status reply. Gson reads onboarding_stage into a boxed Integer and nests an
 * OnboardingStageJson and an IntroText under their own keys. Each of the three stays null when its
 * key is absent. Both nested types are also Serializable, so the whole object can go through Java
 * serialization as long as the IntroText list items allow it.
 */
package com.alsanex.gson_models.verified_talker_onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseVerifiedTalkerStages implements Serializable {
    @SerializedName("onboarding_stage")
    @Expose
    private Integer onboardingStage;
    @SerializedName("onboarding_stage_json")
    @Expose
    private OnboardingStageJson onboardingStageJson;
    @SerializedName("intro_text")
    @Expose
    private IntroText introText;

    public IntroText getIntroText() {
        return introText;
    }

    public Integer getOnboardingStage() {
        return onboardingStage;
    }

    public OnboardingStageJson getOnboardingStageJson() {
        return onboardingStageJson;
    }

    public void setIntroText(IntroText introText) {
        this.introText = introText;
    }

    public void setOnboardingStage(Integer onboardingStage) {
        this.onboardingStage = onboardingStage;
    }

    public void setOnboardingStageJson(OnboardingStageJson onboardingStageJson) {
        this.onboardingStageJson = onboardingStageJson;
    }

}
