// Stand-in for the host runtime's CommonUtil: conversion of a script value to a type (2 is String).
package com.konylabs.api.util;

public class CommonUtil {

    public static Object Ч0427ЧЧ0427ЧЧ0427(Object value, int type) {
        return type == 2 && value instanceof String ? value : null;
    }
}
