/*
 * Builds the shell of a libGDX game that holds several minigames, each with its own menu and
 * difficulty screens. The constructor creates every screen at once, handing each one this game and
 * the ad handler. create() reads the saved profile, queues all textures, sounds and music in one
 * static AssetManager, and then shows the loading screen. The static manager and profile are
 * shared by every screen. On shutdown dispose() hides the current screen, writes the profile back
 * and frees the assets.
 */
package com.melvetro.juegos;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.melvetro.juegos.burbujas.BurbujasDificil;
import com.melvetro.juegos.burbujas.BurbujasFacil;
import com.melvetro.juegos.burbujas.BurbujasNormal;
import com.melvetro.juegos.burbujas.MenuBurbujas;
import com.melvetro.juegos.carreras.Carreras;
import com.melvetro.juegos.carreras.MenuCarreras;
import com.melvetro.juegos.correr.JuegoCorrer;
import com.melvetro.juegos.correr.MenuCorrer;
import com.melvetro.juegos.frutas.FrutasDificil;
import com.melvetro.juegos.frutas.FrutasFacil;
import com.melvetro.juegos.frutas.FrutasNormal;
import com.melvetro.juegos.frutas.MenuFrutas;
import com.melvetro.juegos.memorama.MemoDificil;
import com.melvetro.juegos.memorama.MemoFacil;
import com.melvetro.juegos.memorama.MemoNormal;
import com.melvetro.juegos.memorama.Menumemo;
import com.melvetro.juegos.submarino.JuegoSubmarino;
import com.melvetro.juegos.submarino.MenuSubmarino;

/**
 * Game forwards render, resize, pause and resume to whichever Pantalla was last passed to
 * setScreen, so navigation between minigames is done by calling setScreen with one of the final
 * fields below.
 */
public class MiJuego extends Game {

	public static String LOG;
	public static AdHandler adHandler;
	/**
	 * Screens reach textures and sounds through this static instance, so it must be created and
	 * filled in create() before any screen asks it for an asset.
	 */
	public static AssetManager manager;
	/**
	 * Profile read by load() and written by save(); it is static so every screen reads and updates
	 * the same object.
	 */
	public static GuardarDatos perfil;
	
	/**
	 * Field initializers run before the constructor body, so the loading screen exists before any
	 * of the screens built in the constructor.
	 */
	public final Pantalla CARGANDO = new Cargando(this);
	/**
	 * Each screen field is final and assigned exactly once in the constructor, so the same screen
	 * object is reused every time the player returns to it.
	 */
	public final Pantalla MENU;
	
	public final Pantalla MENUMEMO;
	public final Pantalla MEMOFACIL;
	public final Pantalla MEMONORMAL;
	public final Pantalla MEMODIFICIL;
	
	public final Pantalla BURBUJASF;
	public final Pantalla BURBUJASN;
	public final Pantalla BURBUJASD;
	public final Pantalla MENUBURBUJA;
	
	public final Pantalla FRUTASF;
	public final Pantalla FRUTASN;
	public final Pantalla FRUTASD;
	public final Pantalla MENUFRUTAS;
	
	public final Pantalla CARRERA;
	public final Pantalla MENUCARRERA;
	
	public final Pantalla CORRER;
	public final Pantalla MENUCORRER;
	
	public final Pantalla JUEGOSUB;
	public final Pantalla MENUSUB;

	//constructor para qua cargue el manejador de anuncios
	public MiJuego(AdHandler adHandler){

		// Every screen is built here, before create() runs and before any asset is queued, so
		// screen constructors cannot fetch textures from the manager, which is still null at this
		// point.
		MENU = new Menu(this,adHandler);
		
		MENUMEMO = new Menumemo(this,adHandler);
		MEMOFACIL = new MemoFacil(this,adHandler);
		MEMONORMAL = new MemoNormal(this,adHandler);
		MEMODIFICIL = new MemoDificil(this,adHandler);
		
		BURBUJASF = new BurbujasFacil(this,adHandler);
		BURBUJASN = new BurbujasNormal(this,adHandler);
		BURBUJASD = new BurbujasDificil(this,adHandler);
		MENUBURBUJA = new MenuBurbujas(this,adHandler);
		
		FRUTASF = new FrutasFacil(this,adHandler);
		FRUTASN = new FrutasNormal(this,adHandler);
		FRUTASD = new FrutasDificil(this,adHandler);
		MENUFRUTAS = new MenuFrutas(this,adHandler);
		
		CARRERA = new Carreras(this,adHandler);
		MENUCARRERA = new MenuCarreras(this,adHandler);
		
		CORRER = new JuegoCorrer(this, adHandler);
		MENUCORRER = new MenuCorrer(this, adHandler);
		
		JUEGOSUB = new JuegoSubmarino(this,adHandler);
		MENUSUB = new MenuSubmarino(this,adHandler);
	
	}
	

	@Override
	public void create() {

		// The profile is read first, so it is already set when the loading screen and the first
		// menu appear.
		load();//carga el archivo de guardado de datos
		
		// AssetManager.load only queues a file and returns at once; nothing is in memory until
		// update() or finishLoading() is called, and asking for an unloaded asset with get()
		// throws.
		manager = new AssetManager();
		//carga las skins, sonidos y cosas del juego
		manager.load("data/botonc.png",Texture.class);
		manager.load("data/estrellas.png",Texture.class);
		manager.load("data/hide.png",Texture.class);
		manager.load("data/fondomemo.png",Texture.class);
		manager.load("data/fondo_menu.png",Texture.class);
		manager.load("data/ventana.png",Texture.class);
		manager.load("data/1.png",Texture.class);
		manager.load("data/2.png",Texture.class);
		manager.load("data/3.png",Texture.class);
		manager.load("data/4.png",Texture.class);
		manager.load("data/5.png",Texture.class);
		manager.load("data/6.png",Texture.class);
		manager.load("data/7.png",Texture.class);
		manager.load("data/8.png",Texture.class);
		manager.load("data/cebra.png",Texture.class);
		manager.load("data/coco.png",Texture.class);
		manager.load("data/elefante.png",Texture.class);
		manager.load("data/hipo.png",Texture.class);
		manager.load("data/jira.png",Texture.class);
		manager.load("data/leon.png",Texture.class);
		manager.load("data/mono.png",Texture.class);
		manager.load("data/oso.png",Texture.class);
		manager.load("data/rino.png",Texture.class);
		manager.load("data/tigre.png",Texture.class);
		manager.load("data/calamar.png",Texture.class);
		manager.load("data/cangrejo.png",Texture.class);
		manager.load("data/delfin.png",Texture.class);
		manager.load("data/medusa.png",Texture.class);
		manager.load("data/morsa.png",Texture.class);
		manager.load("data/pez.png",Texture.class);
		manager.load("data/pez1.png",Texture.class);
		manager.load("data/pingui.png",Texture.class);
		manager.load("data/pingui1.png",Texture.class);
		manager.load("data/pingui2.png",Texture.class);
		manager.load("data/pulpo.png",Texture.class);
		manager.load("data/rana.png",Texture.class);
		manager.load("data/boton_atras.png",Texture.class);
		manager.load("data/boton_cerrar.png",Texture.class);
		manager.load("data/boton_menu.png",Texture.class);
		manager.load("data/botones_nivel.png",Texture.class);
		manager.load("data/boton_return.png",Texture.class);
		manager.load("data/boton_salir.png",Texture.class);
		manager.load("data/boton_play.png",Texture.class);
		manager.load("data/fondof.png",Texture.class);
		manager.load("data/frutas.png",Texture.class);
		manager.load("data/exploa.png",Texture.class);
		manager.load("data/explon.png",Texture.class);
		manager.load("data/explor.png",Texture.class);
		manager.load("data/explov.png",Texture.class);
		manager.load("data/barras_frutas.png",Texture.class);
		manager.load("data/fondo_reloj.png",Texture.class);
		manager.load("data/barra.png",Texture.class);
		manager.load("data/burbujas.png",Texture.class);
		manager.load("data/exploburbuja.png",Texture.class);
		manager.load("data/explomorada.png",Texture.class);
		manager.load("data/exploroja.png",Texture.class);
		manager.load("data/exploverde.png",Texture.class);
		manager.load("data/fburbuja.png",Texture.class);
		manager.load("data/pausa.png",Texture.class);
		manager.load("data/carros.png",Texture.class);
		manager.load("data/autos.png",Texture.class);
		manager.load("data/autosa.png",Texture.class);
		manager.load("data/autosc.png",Texture.class);
		manager.load("data/vida.png",Texture.class);
		manager.load("data/player.png",Texture.class);
		manager.load("data/player_salto.png",Texture.class);
		manager.load("data/fondo_correr.png",Texture.class);
		manager.load("data/edificio.png",Texture.class);
		manager.load("data/edificio1.png",Texture.class);
		manager.load("data/edificio2.png",Texture.class);
		manager.load("data/edificio3.png",Texture.class);
		manager.load("data/nubes.png",Texture.class);
		manager.load("data/moneda.png",Texture.class);
		manager.load("data/cajas.png",Texture.class);
		manager.load("data/edificios.png",Texture.class);
		manager.load("data/armas.png",Texture.class);
		manager.load("data/explosion.png",Texture.class);
		manager.load("data/submarinos.png",Texture.class);
		
		
		// Short effects are queued as Sound, which libGDX decodes fully into memory so they can
		// start instantly and overlap.
		manager.load("sonidos/coin.ogg",Sound.class);
		manager.load("sonidos/boing.wav",Sound.class);
		manager.load("sonidos/click.ogg",Sound.class);
		manager.load("sonidos/clickboton.ogg",Sound.class);
		manager.load("sonidos/cowbell.ogg",Sound.class);
		manager.load("sonidos/disparo.ogg",Sound.class);
		manager.load("sonidos/explosion.ogg",Sound.class);
		manager.load("sonidos/error.ogg",Sound.class);
		manager.load("sonidos/ganar.ogg",Sound.class);
		manager.load("sonidos/parcorrecto.ogg",Sound.class);
		manager.load("sonidos/bubblepop1.ogg",Sound.class);
		manager.load("sonidos/smash.ogg",Sound.class);
		manager.load("sonidos/mustang.ogg",Sound.class);
		manager.load("sonidos/choque.ogg",Sound.class);
		manager.load("sonidos/golpe.ogg",Sound.class);
		manager.load("sonidos/coin_fall.ogg",Sound.class);
		// The longer background tracks are queued as Music, which libGDX streams from the file
		// instead of keeping the whole track in memory.
		manager.load("sonidos/correr.ogg",Music.class);
		manager.load("sonidos/carrera.ogg",Music.class);
		manager.load("sonidos/water_song.ogg",Music.class);

		
		
		
//la clase cargando cambia la pantalla cuando todo este cargado.
	this.setScreen(CARGANDO);
	//inicia el CARGANDO
}
	/**
	 * Persists the shared profile through Datos; it is static so any screen can call it, for
	 * example right after a score changes.
	 */
	public static void save() {
		   Datos.write(perfil);
	   }

	   /**
	    * Replaces the shared profile with whatever Datos reads back, dropping any unsaved changes
	    * made to the old object.
	    */
	   public static void load() {
		   perfil = Datos.read();
		 
	   }
	   
	   @Override
	   public void dispose(){
	    	// Game.dispose hides the current screen first, while the profile and the assets are
	    	// still usable.
	    	super.dispose();
	    	// Saving on shutdown keeps profile changes that no screen has saved yet.
	    	save();
	    	
	    	// Disposing the manager unloads every queued texture, sound and music track, so it
	    	// comes last, after nothing will touch them again.
	    	manager.dispose();
	    	
	    }
	 
	   
}
