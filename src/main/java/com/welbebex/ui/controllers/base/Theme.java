/*
 * Enumerates six numbered color constants plus Other, without fields or methods.
 */
package com.welbebex.ui.controllers.base;

public enum Theme {
	Color1, Color2, Color3, Color4, Color5, Color6, Other;
}
