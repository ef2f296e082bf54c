/*
 * Has no fields or methods; an instance holds nothing.
 */
package com.cynemex.cardealer.result;

public class CarCountApiData {
}
