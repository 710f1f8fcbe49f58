package com.soldevik.mall.model;

/** The signed-in member as a screen keeps it (MyEvaluationActivity declares a field of it; nothing reads one yet). */
public class User {
}
