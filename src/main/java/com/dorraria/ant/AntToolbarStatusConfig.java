/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorraria.ant;

public class AntToolbarStatusConfig {
}
