/*
 * Describes the device by OS type, model and version for a login request, serialized by Gson under
 * the keys given in @SerializedName.
 */
package com.alsanex.gson_models.truecaller_login;

import com.google.gson.annotations.SerializedName;

public class DeviceDetail{

	@SerializedName("os_type")
	private String osType;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	@SerializedName("model")
	private String model;

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@SerializedName("version")
	private String version;


	@Override
 	public String toString(){
		return 
			"DeviceDetail{" + 
			"os_type = '" + osType + '\'' + 
			",model = '" + model + '\'' +
			",version = '" + version + '\'' + 
			"}";
		}
}
