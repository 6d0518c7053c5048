/*
 * Declares setting, reading and adding to a single float value.
 */
package com.melvetro.juegos.frutas;

public interface Salud {
	public void setSalud(float s);
	public float getSalud();
	public void sumSalud(float s);
}
