/*
 * Declares a float vida value with a getter, a setter and sumVida, which also takes a float.
 */
package com.melvetro.juegos.carreras;

public interface Vida {

	public float getVida();
	public void setVida(float vida);
	public void sumVida(float vida);
}
