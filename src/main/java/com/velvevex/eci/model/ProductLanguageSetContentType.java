/*
 * Four fixed content kinds, with no fields or behaviour.
 */
package com.velvevex.eci.model;

public enum ProductLanguageSetContentType {
	COMPLEX_HTML, PRIMITIVE_HTML, TABLE, RATING
}
