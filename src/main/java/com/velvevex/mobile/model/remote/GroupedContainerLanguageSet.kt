/*
 * Adds a mutable title, empty by default, to LanguageSpec.
 */
package com.velvevex.mobile.model.remote

class GroupedContainerLanguageSet : LanguageSpec() {
    var title =""
}
