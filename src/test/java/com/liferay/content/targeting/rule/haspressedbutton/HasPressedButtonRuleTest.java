/*
 * Checks the press rule through the example's helpers: verdicts for press counts against saved
 * bounds, that the form shows the bounds, and how processRule stores them.
 */
package com.liferay.content.targeting.rule.haspressedbutton;

import com.liferay.content.targeting.model.RuleInstance;

import java.util.HashMap;
import java.util.Locale;

import org.junit.Assert;
import org.junit.Test;

public class HasPressedButtonRuleTest {

	@Test
	public void testEvaluate() throws Exception {
		// Bounds 2 to 5: a count of 1 is below them, 5 sits on the maximum and passes, 6 is above
		// them, and a missing value fails.
		RuleInstance ruleInstance = HasPressedButtonRuleExample.saveRule("2", "5");

		Assert.assertFalse(HasPressedButtonRuleExample.evaluate(ruleInstance, 1));
		Assert.assertTrue(HasPressedButtonRuleExample.evaluate(ruleInstance, 5));
		Assert.assertFalse(HasPressedButtonRuleExample.evaluate(ruleInstance, 6));
		Assert.assertFalse(HasPressedButtonRuleExample.evaluate(ruleInstance, null));
	}

	@Test
	public void testGetFormHTML() {
		String formHTML = HasPressedButtonRuleExample.RULE.getFormHTML(
			HasPressedButtonRuleExample.saveRule("2", "5"), new HashMap<>(), new HashMap<>());

		// The stubbed getFormHTML returns the context map's toString, so the entries appear as
		// key=value.
		Assert.assertTrue(formHTML.contains("minPresses=2"));
		Assert.assertTrue(formHTML.contains("maxPresses=5"));
	}

	@Test
	public void testProcessRule() {
		RuleInstance ruleInstance = HasPressedButtonRuleExample.saveRule("3", "2");

		// Saving a minimum of 3 with a maximum of 2 is expected to store the maximum as 0.
		Assert.assertEquals("{\"minPresses\":3,\"maxPresses\":0}", ruleInstance.getTypeSettings());
		Assert.assertEquals(
			ruleInstance.getTypeSettings(),
			HasPressedButtonRuleExample.RULE.getSummary(ruleInstance, Locale.US));
	}

}
