// Stands in for the host's Audience Targeting API, with only what is called.

package com.liferay.content.targeting.api.model;

import com.liferay.content.targeting.model.RuleInstance;

import java.util.Map;

public abstract class BaseRule implements Rule {

	public void activate() {
	}

	public void deActivate() {
	}

	public String getFormHTML(
		RuleInstance ruleInstance, Map<String, Object> context, Map<String, String> values) {

		populateContext(ruleInstance, context, values);

		// This stub returns the map's toString, where the real BaseRule renders the populated
		// context through a template into HTML.
		return context.toString();
	}

	protected abstract void populateContext(
		RuleInstance ruleInstance, Map<String, Object> context, Map<String, String> values);

}
