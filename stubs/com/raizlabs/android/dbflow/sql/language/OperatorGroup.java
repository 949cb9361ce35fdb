/*
 * Stand-in for DBFlow's OperatorGroup (com.raizlabs.android.dbflow), which no registry serves. Only
 * the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND, written as SQL with ? placeholders and their values apart.
 */
public class OperatorGroup {

    private final List<Operator> operators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator operator) {
        operators.add(operator);
        return this;
    }

    /**
     * The conditions as "`a`=? AND `b`=?".
     */
    String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Operator operator : operators) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append(operator.columnName).append("=?");
        }
        return query.toString();
    }

    /**
     * The values of getQuery's placeholders, in order.
     */
    String[] getArgs() {
        String[] args = new String[operators.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(operators.get(i).value);
        }
        return args;
    }
}
