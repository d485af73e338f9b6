/*
 * Empty marker interface; implementing it only tags a class.
 */
package com.welbebex.ui.controllers.base;

public interface IUnChangeTheme {

}
