package calvofen.com.sdk.core.services;

import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.network.ISdkFilePresentationRService;
import calvofen.com.sdk.core.services.abstracts.AbstractPresentationService;

/**
 * File presentation service of the SDK, built on ISdkFilePresentationRService. The app only
 * reaches it through CalvofenSdk.getFilePresentationService.
 */
public class SDKFilePresentationService extends AbstractPresentationService<ISdkFilePresentationRService> {
    public SDKFilePresentationService(CalvofenSdkTemplate instance) {
        super(instance, ISdkFilePresentationRService.class);
    }
}
