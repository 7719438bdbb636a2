// Stands in for the host's Audience Targeting API, with only what is called.

package com.liferay.content.targeting.anonymous.users.model;

public interface AnonymousUser {

	public String getTypeSettings();

}
