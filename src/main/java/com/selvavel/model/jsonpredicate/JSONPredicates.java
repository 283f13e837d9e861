/*
 * Checks the shape of JSONPredicate trees and evaluates them against a JSON string with JsonPath.
 * Evaluation recurses through AND and OR branches; each leaf becomes a JsonPath criteria filter on
 * the document and counts as true when the filter finds at least one match. Equality with
 * asterisks turns into a regex match.
 */
package com.selvavel.model.jsonpredicate;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.jayway.jsonpath.Criteria;
import com.jayway.jsonpath.Filter;
import com.jayway.jsonpath.InvalidPathException;
import com.jayway.jsonpath.JsonPath;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minidev.json.JSONArray;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JSONPredicates {

    private static final Logger log = LoggerFactory.getLogger(JSONPredicates.class);

    /**
     * A leaf is valid, a branch only if every child is, recursively; anything else, such as EQ
     * with an empty value, is invalid. A null operator throws NullPointerException.
     */
    public static boolean isValidPredicate(JSONPredicate predicate) {
        if (isLeafPredicate(predicate)) {
            return true;
        } else if (isBranchPredicate(predicate)) {
            for (JSONPredicate childPredicate : predicate.getChildPredicates()) {
                if (!isValidPredicate(childPredicate)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Leaf shape: a non-conjunction operator, no children (null or empty), and a non-empty path
     * and value.
     */
    public static boolean isLeafPredicate(JSONPredicate predicate) {
        if (predicate.getOperator().isConjunctionOperation()) {
            return false;
        }
        if (!CollectionUtils.isEmpty(predicate.getChildPredicates())) {
            return false;
        }
        if (Strings.isNullOrEmpty(predicate.getParameterPath()) || Strings.isNullOrEmpty(predicate.getValue())) {
            return false;
        }
        return true;
    }

    /**
     * Branch shape is the mirror: AND or OR, at least one child, and neither path nor value set.
     */
    public static boolean isBranchPredicate(JSONPredicate predicate) {
        if (!predicate.getOperator().isConjunctionOperation()) {
            return false;
        }
        if (CollectionUtils.isEmpty(predicate.getChildPredicates())) {
            return false;
        }
        if (!Strings.isNullOrEmpty(predicate.getParameterPath()) || !Strings.isNullOrEmpty(predicate.getValue())) {
            return false;
        }
        return true;
    }

    public static boolean evaluate(JSONPredicate predicate, String json) {
        if (predicate.getOperator().isConjunctionOperation()) {
            return evaluateConjunctionOperation(predicate, json);
        } else {
            return evaluateBasicOperation(predicate, json);
        }
    }

    /**
     * With no children, AND yields true and OR yields false. AND stops at the first false child,
     * OR at the first true one.
     */
    private static boolean evaluateConjunctionOperation(JSONPredicate predicate, final String json) {
        switch (predicate.getOperator()) {
            case AND:
                boolean result = FluentIterable.from(predicate.getChildPredicates()).allMatch(new Predicate<JSONPredicate>() {
                    @Override
                    public boolean apply(@Nullable JSONPredicate input) {
                        return evaluate(input, json);
                    }
                });
                log.debug("Predicate {} evaluated to {}", predicate, result);
                return result;
            case OR:
                result = FluentIterable.from(predicate.getChildPredicates()).anyMatch(new Predicate<JSONPredicate>() {
                    @Override
                    public boolean apply(@Nullable JSONPredicate input) {
                        return evaluate(input, json);
                    }
                });
                log.debug("Predicate {} evaluated to {}", predicate, result);
                return result;
            default:
                throw new IllegalStateException("Incorrect predicate operator");
        }
    }

    /**
     * Builds a criteria on the predicate's path and compares against the value as a string.
     */
    private static boolean evaluateBasicOperation(JSONPredicate predicate, String json) {
        Criteria criteria = Criteria.where(predicate.getParameterPath());
        JSONPredicate.Operator operator = predicate.getOperator();
        String value = predicate.getValue();
        switch (operator) {
            case EQ:
                return isFound(predicate, matchEquals(json, criteria, value));
            case NEQ:
                return isFound(predicate, match(json, criteria.ne(value)));
            case GT:
                return isFound(predicate, match(json, criteria.gt(value)));
            case GTE:
                return isFound(predicate, match(json, criteria.gte(value)));
            case LT:
                return isFound(predicate, match(json, criteria.lt(value)));
            case LTE:
                return isFound(predicate, match(json, criteria.lte(value)));
            // First tries the in test with the single value; if nothing matches, it treats the
            // path as an array and filters for elements equal to the value, so path $.tags with
            // value red matches {"tags":["red","blue"]}. A path that fails to parse yields false.
            case IN:
                if (isFound(predicate, match(json, criteria.in(value)))) {
                    return true;
                }
                try {
                    JSONArray match = JsonPath.read(json, predicate.getParameterPath() + "[?(@=='" + value + "')]");
                    return isFound(predicate, match);
                } catch (InvalidPathException e) {
                    return false;
                }
            default:
                throw new IllegalStateException("Incorrect predicate operator: " + operator);
        }
    }

    /**
     * A null or empty result means no match; the outcome is logged at debug level.
     */
    private static boolean isFound(JSONPredicate predicate, JSONArray found) {
        boolean result = found != null && !found.isEmpty();
        log.debug("Predicate {} evaluated to {}", predicate, result);
        return result;
    }

    /**
     * The ? placeholder takes the criteria, so the filter is applied at the document root.
     */
    private static JSONArray match(String json, Criteria criteria) {
        return (JSONArray) JsonPath.read(json, "$.[?]", Filter.filter(criteria));
    }

    /**
     * Any asterisk switches equality to a regex match from buildWildcardsPattern.
     */
    private static JSONArray matchEquals(String json, Criteria criteria, String value) {
        if (value != null && value.contains("*")) {
            return match(json, criteria.regex(buildWildcardsPattern(value)));
        } else {
            return match(json, criteria.eq(value));
        }
    }

    /**
     * Backslash-asterisk marks a literal asterisk, a bare asterisk a wildcard. The text is split
     * on the escaped form first; in each part, pieces around bare asterisks are quoted and joined
     * with .*, and parts are rejoined with the regex \* for a literal asterisk. Example: a*b
     * becomes \Qa\E.*\Qb\E, and a\*b becomes \Qa\E\*\Qb\E.
     */
    private static Pattern buildWildcardsPattern(String value) {
        List<String> valueParts = new ArrayList<>();
        for (String part : Splitter.on("\\*").split(value)) {
            List<String> chunks = new ArrayList<>();
            for (String chunk : FluentIterable.from(Splitter.on("*").split(part))) {
                // Empty pieces from leading, trailing or doubled asterisks stay empty instead of
                // being quoted, so *x gives .*\Qx\E.
                String escapedChunk = chunk.length() > 0? Pattern.quote(chunk) : chunk;
                chunks.add(escapedChunk);
            }
            valueParts.add(Joiner.on(".*").join(chunks));
        }
        String pattern = Joiner.on("\\*").join(valueParts);
        return Pattern.compile(pattern);
    }

    private JSONPredicates() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
