package com.melvetro.juegos;

//Puntaje guardado de un juego por puntos
public class Score {
	private int puntos;

	public int getPuntos() {
		return puntos;
	}

	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}
}
