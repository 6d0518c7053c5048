package com.melvetro.juegos;

//Interfaz para mostrar u ocultar anuncios
public interface AdHandler {
    public void showAds();

    public void hideAds();
}
