/*
 * Exercises JSONPredicates.evaluate against one shared JSON document, with predicates built
 * through the leaf and branch builders or parsed from JSON by JSONBase.fromJSON. A leaf pairs an
 * operator with a dotted parameterPath, which walks into nested objects, and a string value to
 * compare against. A branch combines child predicates with AND or OR. The cases pin down ordering
 * operators on a numeric field, IN on arrays and on plain strings, star wildcards at either or
 * both ends of an EQ value, and backslash escapes that turn a star into an ordinary character.
 */
package com.selvavel.model.jsonpredicate;

import static com.selvavel.model.jsonpredicate.JSONPredicate.Operator.*;
import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.JSONBase;

import org.junit.jupiter.api.Test;

public class JSONPredicatesTest {

	/**
	 * After Java and then JSON unescaping, parentAsterix1 holds Value*Star and parentAsterix2 a
	 * lone star. parentAsterix3 holds a backslash followed by a star. multipleWildcards holds
	 * We*match*all\*\* and multipleBackslash holds \\somePath\*\*\pathEnd. Each backslash pair in
	 * the JSON text yields one backslash in the value, so the escape tests below compare their
	 * patterns against these decoded strings.
	 */
	String json = "{\"parent\":{\"child\": \"VALUE\"},\"parent2\":{\"child2\": \"VALUE2\"},\"parent3\":{\"child3\":100},\"parent4\":{\"child4\":[\"VALUE4\", \"VALUE5\"]},"
			+ "\"parentAsterix1\":\"Value*Star\",\"parentAsterix2\":\"*\",\"parentAsterix3\":\"\\\\*\","
			+ "\"parentWildcard1\":\"tank\",\"parentWildcard2\":\"ankle\",\"parentWildcard3\":\"gunman\",\"parentWildcard4\":\"an\","
			+ "\"multipleWildcards\":\"We*match*all\\\\*\\\\*\","
			+ "\"multipleBackslash\":\"\\\\\\\\somePath\\\\*\\\\*\\\\pathEnd\"}";

	/**
	 * parent.child resolves through the nested object to VALUE, which equals the predicate value
	 * exactly.
	 */
	@Test
	public void shouldMatchEQ() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("VALUE").parameterPath("parent.child").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * VALUE3 differs from the stored VALUE, so EQ yields false.
	 */
	@Test
	public void shouldNotMatchEQ() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("VALUE3").parameterPath("parent.child").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * NEQ inverts EQ: VALUE3 against the stored VALUE gives true, and VALUE itself in the next
	 * case gives false.
	 */
	@Test
	public void shouldMatchNEQ() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(NEQ).value("VALUE3").parameterPath("parent.child").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	@Test
	public void shouldNotMatchNEQ() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(NEQ).value("VALUE").parameterPath("parent.child").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * The stored 100 is a JSON number and the predicate value is the string 99. Text order would
	 * put 100 before 99, so this passing shows the comparison is numeric: 100 > 99.
	 */
	@Test
	public void shouldMatchGT() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(GT).value("99").parameterPath("parent3.child3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * 101 is above the stored 100, so GT fails.
	 */
	@Test
	public void shouldNotMatchGT() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(GT).value("101").parameterPath("parent3.child3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * GTE includes equality: 100 >= 100 holds, while 100 >= 101 in the next case does not.
	 */
	@Test
	public void shouldMatchGTE() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(GTE).value("100").parameterPath("parent3.child3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	@Test
	public void shouldNotMatchGTE() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(GTE).value("101").parameterPath("parent3.child3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * LT mirrors GT on the same field: 100 < 101 holds.
	 */
	@Test
	public void shouldMatchLT() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(LT).value("101").parameterPath("parent3.child3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * 100 < 99 is false.
	 */
	@Test
	public void shouldNotMatchLT() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(LT).value("99").parameterPath("parent3.child3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * LTE accepts the boundary value 100 itself. The next case fails because 99 is below the
	 * stored 100.
	 */
	@Test
	public void shouldMatchLTE() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(LTE).value("100").parameterPath("parent3.child3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	@Test
	public void shouldNotMatchLTE() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(LTE).value("99").parameterPath("parent3.child3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * On an array field IN tests membership: VALUE4 is one of the two elements of parent4.child4.
	 */
	@Test
	public void shouldMatchIN() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(IN).value("VALUE4").parameterPath("parent4.child4").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * When the path resolves to a plain string rather than an array, IN acts like equality with
	 * that string.
	 */
	@Test
	public void shouldMatchINForNonArrayValue() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(IN).value("VALUE").parameterPath("parent.child").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * VALUE1 is not the stored VALUE, so IN on the plain string field fails.
	 */
	@Test
	public void shouldNotMatchINForNonArrayValue() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(IN).value("VALUE1").parameterPath("parent.child").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * Membership is by whole element: VALUE is a prefix of both VALUE4 and VALUE5, yet it matches
	 * neither.
	 */
	@Test
	public void shouldNotMatchIN() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(IN).value("VALUE").parameterPath("parent4.child4").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * Both EQ children hold on parent.child, so their AND is true.
	 */
	@Test
	public void shouldMatchAND() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonBranchPredicate().operator(AND)
				.childPredicate(JSONPredicate.jsonLeafPredicate().operator(EQ).value("VALUE").parameterPath("parent.child").buildLeaf())
				.childPredicate(JSONPredicate.jsonLeafPredicate().operator(EQ).value("VALUE").parameterPath("parent.child").buildLeaf())
				.buildBranch();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * One false child makes the AND false even though the EQ child holds. Here the false child is
	 * NEQ VALUE on a field equal to VALUE.
	 */
	@Test
	public void shouldNotMatchAND() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonBranchPredicate().operator(AND)
				.childPredicate(JSONPredicate.jsonLeafPredicate().operator(NEQ).value("VALUE").parameterPath("parent.child").buildLeaf())
				.childPredicate(JSONPredicate.jsonLeafPredicate().operator(EQ).value("VALUE").parameterPath("parent.child").buildLeaf())
				.buildBranch();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * OR needs one true child: the first EQ leaf matches, while the second, with VALUE123123, does
	 * not.
	 */
	@Test
	public void shouldMatchOR() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonBranchPredicate().operator(OR)
				.childPredicate(JSONPredicate.jsonLeafPredicate().operator(EQ).value("VALUE").parameterPath("parent.child").buildLeaf())
				.childPredicate(JSONPredicate.jsonLeafPredicate().operator(EQ).value("VALUE123123").parameterPath("parent.child").buildLeaf())
				.buildBranch();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * Both children are the same false NEQ leaf, so the OR has no true child.
	 */
	@Test
	public void shouldNotMatchOR() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonBranchPredicate().operator(OR)
				.childPredicate(JSONPredicate.jsonLeafPredicate().operator(NEQ).value("VALUE").parameterPath("parent.child").buildLeaf())
				.childPredicate(JSONPredicate.jsonLeafPredicate().operator(NEQ).value("VALUE").parameterPath("parent.child").buildLeaf())
				.buildBranch();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}
	
	/**
	 * A leading star leaves the rest anchored at the end of the value: gunman ends with an, so *an
	 * matches.
	 */
	@Test
	public void shouldMatchWildcardPrefix() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("*an").parameterPath("parentWildcard3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * The star may stand for nothing: the value an itself matches *an.
	 */
	@Test
	public void shouldMatchWildcardPrefixWhenNoPrefixAvailable() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("*an").parameterPath("parentWildcard4").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * tank contains an only in the middle, so *an rejects it.
	 */
	@Test
	public void shouldNotMatchWildcardPrefixWhenInside() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("*an").parameterPath("parentWildcard1").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * ankle has an only at its start, not its end, so *an fails.
	 */
	@Test
	public void shouldNotMatchWildcardPrefixWhenPostfix() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("*an").parameterPath("parentWildcard2").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * A trailing star anchors the rest at the start: ankle begins with an, so an* matches.
	 */
	@Test
	public void shouldMatchWildcardPostfix() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("an*").parameterPath("parentWildcard2").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}
	
	/**
	 * The trailing star may also stand for nothing, so an matches an*.
	 */
	@Test
	public void shouldMatchWildcardPostfixWhenNoPostfix() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("an*").parameterPath("parentWildcard4").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * an sits inside tank rather than at its start, so an* rejects it.
	 */
	@Test
	public void shouldNotMatchWildcardPostfixWhenInside() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("an*").parameterPath("parentWildcard1").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * gunman ends with an but does not begin with it, so an* fails.
	 */
	@Test
	public void shouldNotMatchWildcardPostfixWhenOnlyPrefix() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("an*").parameterPath("parentWildcard3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}

	/**
	 * Stars at both ends allow an anywhere in the value, here in the middle of tank; the next case
	 * shows it may also be the whole value.
	 */
	@Test
	public void shouldMatchWildcardAround() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("*an*").parameterPath("parentWildcard1").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	@Test
	public void shouldMatchWildcardAroundWhenNothingAround() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("*an*").parameterPath("parentWildcard4").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}
	
	/**
	 * The Java literal gives the pattern backslash-star, which stands for an ordinary star, so it
	 * equals the value that is just a star.
	 */
	@Test
	public void shouldMatchEscapedWildcard() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("\\*").parameterPath("parentAsterix2").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}
	
	/**
	 * The pattern backslash, backslash, star equals the stored backslash followed by a star. The
	 * first backslash is kept as a character, and the second makes the star ordinary.
	 */
	@Test
	public void shouldMatchEscapedWildcardCombination() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("\\\\*").parameterPath("parentAsterix3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}
	
	/**
	 * The backslash-star pattern means just one ordinary star, so it cannot equal the
	 * two-character stored value backslash-star.
	 */
	@Test
	public void shouldNotMatchEscapedWildcardCombination() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("\\*").parameterPath("parentAsterix3").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}
	
	/**
	 * Value\*Star equals Value*Star, with the escaped star compared as an ordinary character.
	 */
	@Test
	public void shouldMatchEscapedWild() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("Value\\*Star").parameterPath("parentAsterix1").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}
	
	/**
	 * An escaped star is no wildcard: \* matches only a lone star, not the longer Value*Star.
	 */
	@Test
	public void shouldNotMatchEscapedWildcardAsAWildcard() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("\\*").parameterPath("parentAsterix1").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isFalse();
	}
	
	/**
	 * Read left to right, We\*match\*all\\*\\* gives We, star, match, star, all, then twice a kept
	 * backslash plus an escaped star. That is exactly the stored We*match*all\*\*.
	 */
	@Test
	public void shouldMatchMultipleAstrix() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("We\\*match\\*all\\\\*\\\\*").parameterPath("multipleWildcards").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	/**
	 * Backslashes not directly before a star stay as characters. So \\somePath\\*\\*\pathEnd lines
	 * up with the stored \\somePath\*\*\pathEnd, each backslash-star still becoming one ordinary
	 * star.
	 */
	@Test
	public void shouldMatchMultipleBackslash() {
		// given
		JSONPredicate predicate = JSONPredicate.jsonLeafPredicate().operator(EQ).value("\\\\somePath\\\\*\\\\*\\pathEnd").parameterPath("multipleBackslash").buildLeaf();

		// when
		boolean match = JSONPredicates.evaluate(predicate, this.json);

		// then
		assertThat(match).isTrue();
	}

	@Test
	public void shouldParsePredicateTreeFromJSON() {
		// The keys operator, childPredicates, parameterPath and value build an AND branch holding
		// one EQ leaf, without the builders.
		JSONPredicate predicate = JSONBase.fromJSON("{\"operator\":\"AND\",\"childPredicates\":"
				+ "[{\"operator\":\"EQ\",\"parameterPath\":\"parent.child\",\"value\":\"VALUE\"}]}", JSONPredicate.class);

		assertThat(predicate.getOperator()).isEqualTo(AND);
		// Parsing keeps the child list, so the single leaf comes back with its EQ operator.
		assertThat(predicate.getChildPredicates()).extracting(JSONPredicate::getOperator).containsExactly(EQ);
		// An AND with one child holds exactly when that child does: EQ VALUE on parent.child,
		// which is true here.
		assertThat(JSONPredicates.evaluate(predicate, this.json)).isTrue();
	}
}
