/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.ww.game.util;

public class Constance {

}
