/*
 * Tree node for a test against a JSON document: a leaf compares the value at a path with a string,
 * and an AND or OR branch combines child predicates. Svenson annotations on the getters and
 * setters control how the tree is written to and read from JSON, and the nested builder assembles
 * either kind. JSONPredicates validates the shape and evaluates the tree.
 */
package com.selvavel.model.jsonpredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

@NoArgsConstructor
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@ToString
public class JSONPredicate {

    /**
     * Only AND and OR are conjunction operations; they combine children instead of comparing a
     * value at a path.
     */
    public static enum Operator {
        EQ,
        NEQ,
        GT,
        LT,
        GTE,
        LTE,
        IN,
        AND(true),
        OR(true);

        private boolean conjunctionOperation = false;

        private Operator() {
        }

        private Operator(boolean conjunctionOperation) {
            this.conjunctionOperation = conjunctionOperation;
        }

        public boolean isConjunctionOperation() {
            return conjunctionOperation;
        }
    }

    private Operator operator;

    private String parameterPath;

    private String value;

    /**
     * Starts as an empty list, which the leaf constructor keeps; the branch constructor and the
     * setter replace it, possibly with null.
     */
    private List<JSONPredicate> childPredicates = new LinkedList<>();

    /**
     * Constructor for leaf predicate
     */
    public JSONPredicate(Operator operator, String parameterPath, String value) {
        this.operator = operator;
        this.parameterPath = parameterPath;
        this.value = value;
    }

    /**
     * Constructor for branch predicate
     */
    public JSONPredicate(Operator operator, String parameterPath, List<JSONPredicate> childPredicates) {
        this.operator = operator;
        this.parameterPath = parameterPath;
        this.childPredicates = childPredicates;
    }

    /**
     * ignoreIfNull leaves this field out of generated JSON when it is null; the same holds for the
     * other annotated getters below.
     */
    @JSONProperty(ignoreIfNull = true)
    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    /**
     * Takes the exact constant name, e.g. "GTE". Other text throws IllegalArgumentException, and
     * null throws NullPointerException. Not public, so JSON parsing sees only the enum setter.
     */
    void setOperator(String operator) {
        this.operator = Operator.valueOf(operator);
    }

    @JSONProperty(ignoreIfNull = true)
    public String getParameterPath() {
        return parameterPath;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getValue() {
        return value;
    }

    /**
     * The type hint makes svenson parse each list element as a JSONPredicate, so nested trees
     * round-trip. A leaf's default empty list is not null, so it is still written.
     */
    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(JSONPredicate.class)
    public List<JSONPredicate> getChildPredicates() {
        return childPredicates;
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(JSONPredicate.class)
    public void setChildPredicates(List<JSONPredicate> childPredicates) {
        this.childPredicates = childPredicates;
    }

    /**
     * Both factory methods return the same kind of fresh builder; the name does not restrict
     * whether buildLeaf or buildBranch is called.
     */
    public static JSONPredicateBuilder jsonLeafPredicate() {
        return new JSONPredicateBuilder();
    }

    public static JSONPredicateBuilder jsonBranchPredicate() {
        return new JSONPredicateBuilder();
    }

    public static class JSONPredicateBuilder {
        private Operator operator;
        private String parameterPath;
        private String value;
        /**
         * Created on the first add, so it stays null until childPredicate or childPredicates is
         * called.
         */
        private ArrayList<JSONPredicate> childPredicates;

        JSONPredicateBuilder() {
        }

        public JSONPredicateBuilder operator(Operator operator) {
            this.operator = operator;
            return this;
        }

        public JSONPredicateBuilder parameterPath(String parameterPath) {
            this.parameterPath = parameterPath;
            return this;
        }

        public JSONPredicateBuilder value(String value) {
            this.value = value;
            return this;
        }

        public JSONPredicateBuilder childPredicate(JSONPredicate childPredicate) {
            if (this.childPredicates == null) {
                this.childPredicates = new ArrayList<>();
            }
            this.childPredicates.add(childPredicate);
            return this;
        }

        /**
         * Appends rather than replaces; a null collection throws NullPointerException before
         * anything changes.
         */
        public JSONPredicateBuilder childPredicates(Collection<? extends JSONPredicate> childPredicates) {
            if (childPredicates == null) {
                throw new NullPointerException("childPredicates cannot be null");
            }
            if (this.childPredicates == null) {
                this.childPredicates = new ArrayList<>();
            }
            this.childPredicates.addAll(childPredicates);
            return this;
        }

        /**
         * Empties the list but keeps it, so buildBranch then yields an empty child list.
         */
        public JSONPredicateBuilder clearChildPredicates() {
            if (this.childPredicates != null) {
                this.childPredicates.clear();
            }
            return this;
        }

        /**
         * Any child predicates added to the builder are ignored; the result keeps the default
         * empty list.
         */
        public JSONPredicate buildLeaf() {
            return new JSONPredicate(operator, parameterPath, value);
        }

        /**
         * Copies the children into an unmodifiable list, so later builder calls leave the result
         * unchanged and adding to its getChildPredicates throws UnsupportedOperationException; the
         * value field is ignored.
         */
        public JSONPredicate buildBranch() {
            List<JSONPredicate> childPredicates;
            switch (this.childPredicates == null ? 0 : this.childPredicates.size()) {
                case 0:
                    childPredicates = Collections.emptyList();
                    break;
                case 1:
                    childPredicates = Collections.singletonList(this.childPredicates.get(0));
                    break;
                default:
                    childPredicates = Collections.unmodifiableList(new ArrayList<>(this.childPredicates));
                    break;
            }
            return new JSONPredicate(operator, parameterPath, childPredicates);
        }

        /**
         * Leaves out the child predicates.
         */
        @Override
        public String toString() {
            return "JSONPredicate.JSONPredicateBuilder(operator=" + operator + ", parameterPath=" + parameterPath
                    + ", value=" + value + ")";
        }
    }

}
