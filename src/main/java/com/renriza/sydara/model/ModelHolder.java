/*
 * Declares an empty final class with no fields or methods.
 */
package com.renriza.sydara.model;

public final class ModelHolder {
}
