// Stands in for the host's Audience Targeting API, with only what is called.

package com.liferay.content.targeting.model;

public interface RuleInstance {

	public String getTypeSettings();

}
