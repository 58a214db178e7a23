/*
 * Fluent builder for conference creation parameters. Each setter returns this so calls can be
 * chained. The two holder setters replace params or metadata with the map that their holder's
 * build method returns.
 */
package calvofen.com.sdk.json;

import java.util.HashMap;

import calvofen.com.sdk.json.internal.MetadataHolder;
import calvofen.com.sdk.json.internal.ParamsHolder;

public class CreateConferenceParams {
    public String conferenceId;
    public String conferenceAlias;

    /**
     * params stays null until setParamsHolder receives a non-null holder, while metadata starts
     * out as an empty map.
     */
    public HashMap<String, Object> params;
    public HashMap<String, Object> metadata = new HashMap<>();

    public CreateConferenceParams setConferenceAlias(String conferenceAlias) {
        this.conferenceAlias = conferenceAlias;

        return this;
    }

    public CreateConferenceParams setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;

        return this;
    }

    /**
     * A null holder leaves the current metadata map unchanged, so an earlier value is kept.
     */
    public CreateConferenceParams setMetadataHolder(MetadataHolder holderParams) {
        if (null != holderParams) {
            metadata = holderParams.build();
        }

        return this;
    }

    public CreateConferenceParams setParamsHolder(ParamsHolder params) {
        if (null != params) {
            this.params = params.build();
        }

        return this;
    }
}
