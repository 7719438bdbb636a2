/*
 * A content-targeting rule that matches a visitor when a press count kept in the HTTP session
 * falls within a configured range. processRule turns the submitted minPresses and maxPresses into
 * a JSON string that becomes the rule instance's type settings. evaluate parses that JSON and
 * checks the session count against it, and populateContext fills the editing context from
 * submitted values or the stored JSON. A maxPresses below minPresses means no upper bound.
 */
package com.liferay.content.targeting.rule.haspressedbutton;

import com.liferay.content.targeting.anonymous.users.model.AnonymousUser;
import com.liferay.content.targeting.api.model.BaseRule;
import com.liferay.content.targeting.api.model.Rule;
import com.liferay.content.targeting.model.RuleInstance;
import com.liferay.portal.kernel.json.JSONException;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.language.LanguageUtil;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.kernel.util.ParamUtil;

import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;

@Component(immediate = true, service = Rule.class)
public class HasPressedButtonRule extends BaseRule {

	@Activate
	@Override
	public void activate() {
		super.activate();
	}

	@Deactivate
	@Override
	public void deActivate() {
		super.deActivate();
	}

	@Override
	public boolean evaluate(HttpServletRequest request, RuleInstance ruleInstance, AnonymousUser anonymousUser)
		throws Exception {

		HttpSession session = request.getSession();

		if (session == null) {
			return false;
		}
		
		System.out.println(anonymousUser.getTypeSettings());

		// Malformed settings make createJSONObject throw JSONException, which leaves evaluate
		// unhandled; missing keys fall back to 1 and 0.
		JSONObject jsonObj = JSONFactoryUtil.createJSONObject(ruleInstance.getTypeSettings());

		int minPresses = jsonObj.getInt("minPresses", 1);
		int maxPresses = jsonObj.getInt("maxPresses", 0);

		// A missing or non-numeric attribute becomes -1, which fails any minPresses of 0 or more.
		int presses = GetterUtil.getInteger(
			session.getAttribute("LIFERAY_SHARED_PRESSES"), -1);
		
		
		System.out.println("LIFERAY_SHARED_PRESSES: "+presses);

		if (presses < minPresses) {
			return false;
		}

		// The upper check applies only to a real range: with min 2 and max 5, 6 presses fails;
		// with min 2 and max 0 the check is skipped, so 100 presses matches.
		if ((maxPresses >= minPresses) && (presses > maxPresses)) {
			return false;
		}

		return true;
	}

	@Override
	public String getIcon() {
		return "icon-hand-up";
	}

	@Override
	public String getRuleCategoryKey() {
		return "sample";
	}

	@Override
	public String getSummary(RuleInstance ruleInstance, Locale locale) {
		return LanguageUtil.get(locale, ruleInstance.getTypeSettings());
	}

	@Override
	public String processRule(
		PortletRequest request, PortletResponse response, String id, Map<String, String> values) {

		int minPresses = ParamUtil.getInteger(request, "minPresses", 1);
		int maxPresses = ParamUtil.getInteger(request, "maxPresses", 0);

		// An inverted range is stored as 0, e.g. min 3 and max 1 becomes max 0, and evaluate then
		// skips the upper check because 0 < 3.
		if (maxPresses < minPresses) {
			maxPresses = 0;
		}

		JSONObject jsonObj = JSONFactoryUtil.createJSONObject();

		jsonObj.put("minPresses", minPresses);
		jsonObj.put("maxPresses", maxPresses);

		return jsonObj.toString();
	}

	@Override
	protected void populateContext(
		RuleInstance ruleInstance, Map<String, Object> context, Map<String, String> values) {

		int minPresses = 1;
		int maxPresses = 0;

		// Submitted values take precedence over the stored settings, and the defaults stay when
		// neither source supplies a key.
		if (!values.isEmpty()) {
			minPresses = GetterUtil.getInteger(values.get("minPresses"), minPresses);
			maxPresses = GetterUtil.getInteger(values.get("maxPresses"), maxPresses);
		}
		else if (ruleInstance != null) {
			try {
				JSONObject jsonObj = JSONFactoryUtil.createJSONObject(ruleInstance.getTypeSettings());
				minPresses = jsonObj.getInt("minPresses", minPresses);
				maxPresses = jsonObj.getInt("maxPresses", maxPresses);
			}
			catch (JSONException jsone) {
				// Invalid settings keep the default values
			}
		}

		context.put("minPresses", minPresses);
		context.put("maxPresses", maxPresses);
	}

}
