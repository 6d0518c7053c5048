package com.melvetro.juegos;

//Puntaje guardado de un juego por tiempo, con sus estrellas
public class ScoreM {
	// Sin tiempo registrado queda detrás de cualquier tiempo real al ordenar de menor a mayor.
	private int segundos = Integer.MAX_VALUE;
	private int estrellas;

	public int getSegundos() {
		return segundos;
	}

	public void setSegundos(int segundos) {
		this.segundos = segundos;
	}

	public int getEstrellas() {
		return estrellas;
	}

	public void setEstrellas(int estrellas) {
		this.estrellas = estrellas;
	}
}
