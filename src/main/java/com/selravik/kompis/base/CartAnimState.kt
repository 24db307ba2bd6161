/*
 * Stages the cart button steps through, in declaration order, then back to Idle.
 */
package com.selravik.kompis.base

enum class CartAnimState { Idle, Loading, Done, Reappear }
