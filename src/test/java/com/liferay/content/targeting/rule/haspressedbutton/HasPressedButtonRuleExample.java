package com.liferay.content.targeting.rule.haspressedbutton;

import com.liferay.content.targeting.model.RuleInstance;
import com.liferay.portal.json.JSONFactoryImpl;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.language.Language;
import com.liferay.portal.kernel.language.LanguageUtil;

import java.lang.reflect.Proxy;

import java.util.HashMap;
import java.util.Locale;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.portlet.MockPortletRequest;

/**
 * Does the portal's part. Its language service needs the whole portal, so a stand-in returns
 * each key untranslated.
 */
public class HasPressedButtonRuleExample {

	public static final HasPressedButtonRule RULE = new HasPressedButtonRule();

	static {
		new JSONFactoryUtil().setJSONFactory(new JSONFactoryImpl());
		new LanguageUtil().setLanguage(
			(Language)Proxy.newProxyInstance(
				Language.class.getClassLoader(), new Class<?>[] {Language.class},
				(proxy, method, args) -> args[1]));

		RULE.activate();
	}

	public static boolean evaluate(RuleInstance ruleInstance, Object presses) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();

		// The value is stored as given: an Integer from the tests, a String from main, or null.
		request.getSession().setAttribute("LIFERAY_SHARED_PRESSES", presses);

		// AnonymousUser has a single method, so a lambda serves as the user; its type settings are
		// an empty JSON object.
		return RULE.evaluate(request, ruleInstance, () -> "{}");
	}

	public static void main(String[] args) throws Exception {
		// The first two arguments are the bounds; every argument after them is a press count to
		// evaluate.
		RuleInstance ruleInstance = saveRule(args[0], args[1]);

		System.out.println(RULE.getRuleCategoryKey() + " " + RULE.getIcon());
		System.out.println(RULE.getFormHTML(ruleInstance, new HashMap<>(), new HashMap<>()));
		System.out.println(RULE.getSummary(ruleInstance, Locale.US));

		for (int i = 2; i < args.length; i++) {
			System.out.println(args[i] + " presses: " + evaluate(ruleInstance, args[i]));
		}
	}

	public static RuleInstance saveRule(String minPresses, String maxPresses) {
		MockPortletRequest request = new MockPortletRequest();

		request.addParameter("minPresses", minPresses);
		request.addParameter("maxPresses", maxPresses);

		// Only the request carries the bounds; response, id and values are passed as null.
		String typeSettings = RULE.processRule(request, null, null, null);

		// RuleInstance has one method, so a lambda returning the saved JSON stands in as the
		// instance.
		return () -> typeSettings;
	}

}
