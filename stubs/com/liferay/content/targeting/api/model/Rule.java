// Stands in for the host's Audience Targeting API, with only what is called.

package com.liferay.content.targeting.api.model;

import com.liferay.content.targeting.anonymous.users.model.AnonymousUser;
import com.liferay.content.targeting.model.RuleInstance;

import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;

public interface Rule {

	public boolean evaluate(HttpServletRequest request, RuleInstance ruleInstance, AnonymousUser anonymousUser)
		throws Exception;

	public String getIcon();

	public String getRuleCategoryKey();

	public String getSummary(RuleInstance ruleInstance, Locale locale);

	public String processRule(
		PortletRequest request, PortletResponse response, String id, Map<String, String> values);

}
