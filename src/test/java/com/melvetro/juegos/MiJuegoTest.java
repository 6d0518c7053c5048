/*
 * Drives the main menu and the saved file .Juegos/Datos.txt through the shared headless game: each
 * menu button opening its game, the sound toggle being written to the file and read back, the file
 * being rebuilt when it is missing or unreadable, and the exit button. The tests share one game
 * and one file, so each relies on the state the one before it left.
 */
package com.melvetro.juegos;

import static com.melvetro.juegos.JuegoDePrueba.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.lang.reflect.Field;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order is needed: d ends the application's loop, so it has to run last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MiJuegoTest {

	@Test
	public void a_cargaTodoYCadaBotonDelMenuAbreSuJuego() throws Exception {
		MiJuego juego = iniciar();
		assertTrue(enHilo(() -> MiJuego.manager.getProgress() == 1));
		// Button centres in stage coordinates, in the same order as the menus below: columns at x
		// 200 and 600, rows at y 305, 221 and 135.
		float[][] botones = { { 200, 305 }, { 600, 305 }, { 200, 221 }, { 600, 221 }, { 200, 135 }, { 600, 135 } };
		Pantalla[] menus = { juego.MENUMEMO, juego.MENUBURBUJA, juego.MENUFRUTAS, juego.MENUCARRERA, juego.MENUCORRER, juego.MENUSUB };
		BitmapFont letra = campo(juego.MENU, "font"), titulo = campo(juego.MENU, "fontT");
		for (int i = 0; i < botones.length; i++) {
			tocar(botones[i][0], botones[i][1]);
			assertSame(menus[i], juego.getScreen());
			abrir(juego.MENU);
		}
		// Leaving the menu releases what its show built.
		assertTrue(liberada(letra) && liberada(titulo));
	}

	@Test
	public void b_elSonidoSeGuardaAlSalirDelMenuYSeLeeAlIniciar() throws Exception {
		MiJuego juego = iniciar();
		FileHandle archivo = Gdx.files.local(".Juegos/Datos.txt");
		// Sound is on at this point, so the toggle at the bottom left turns it off.
		tocar(45, 45);
		assertFalse(GuardarDatos.getSonido());
		// Leaving the main menu for a game's menu is what writes the setting to the file.
		tocar(200, 305);
		assertTrue(archivo.readString().contains("sonido:false"));
		abrir(juego.MENU);
		tocar(45, 45);
		assertTrue(GuardarDatos.getSonido());
		abrir(juego.MENUMEMO);

		// The file is edited directly and the in-memory data dropped, so the false read after load
		// can only come from the file.
		archivo.writeString(archivo.readString().replace("sonido:true", "sonido:false"), false);
		olvidarDatos();
		enHilo(MiJuego::load);
		assertFalse(GuardarDatos.getSonido());
	}

	@Test
	public void c_unArchivoQueFaltaOIlegibleSeReemplazaPorLosValoresIniciales() throws Exception {
		iniciar();
		FileHandle archivo = Gdx.files.local(".Juegos/Datos.txt");
		archivo.delete();
		olvidarDatos();
		enHilo(MiJuego::load);
		assertTrue(archivo.exists());
		assertTrue(GuardarDatos.getSonido());

		// Content that cannot be read; load has to replace it with the initial values, which also
		// overrides the sound set off just before.
		archivo.writeString("{roto", false);
		olvidarDatos();
		enHilo(() -> GuardarDatos.setSonido(false));
		enHilo(MiJuego::load);
		assertTrue(GuardarDatos.getSonido());
		assertTrue(archivo.readString().contains("sonido:true"));
	}

	@Test
	public void d_elBotonSalirTerminaYGuardaLosDatos() throws Exception {
		MiJuego juego = iniciar();
		abrir(juego.MENU);
		FileHandle archivo = Gdx.files.local(".Juegos/Datos.txt");
		archivo.delete();
		// The headless backend's loop thread; the exit button must let it finish within 10
		// seconds.
		Thread hilo = campo(Gdx.app, "mainLoopThread");
		tocar(740, 50);
		hilo.join(10000);
		assertFalse(hilo.isAlive());
		assertTrue(archivo.exists());
	}

	private static void olvidarDatos() throws Exception {
		// Sets Datos' static field guardard to null, so the next load cannot reuse what an earlier
		// load held.
		Field f = Datos.class.getDeclaredField("guardard");
		f.setAccessible(true);
		f.set(null, null);
	}
}
