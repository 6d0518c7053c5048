/*
 * Plays the running game through the shared headless game: its menu, the run across building
 * roofs, jumping and landing, coins and boxes, falling into a gap, pausing, and the saved totals.
 * Each test starts on the run menu after a new GuardarDatos is built on the game's thread. The
 * screen's lists of buildings, coins and boxes and its counters are read by field name, and actors
 * are moved by hand on the game's thread to force a pickup, a hit or a fall; waits and sleeps let
 * the game's frames react.
 */
package com.melvetro.juegos.correr;

import static com.melvetro.juegos.JuegoDePrueba.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.carreras.Distancia;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CorrerTest {
	private MiJuego juego;

	@Before
	public void iniciarJuego() throws Exception {
		juego = iniciar();
		enHilo(() -> new GuardarDatos());
		abrir(juego.MENUCORRER);
	}

	@Test
	public void elMenuMuestraNubesYMonedasYAbreLaCarrera() throws Exception {
		Pantalla menu = juego.MENUCORRER;
		// Clouds must appear within a second, and the coins reach exactly 5 within 6 seconds.
		esperar(() -> !lista(menu, "nubes").isEmpty(), 1);
		esperar(() -> lista(menu, "monedas").size() == 5, 6);
		tocar(45, 45);
		assertFalse(GuardarDatos.getSonido());
		// The button near the centre opens the run.
		tocar(400, 200);
		assertSame(juego.CORRER, juego.getScreen());
		pausarYSalir(juego.CORRER);
		tocar(760, 40);
		assertSame(juego.MENU, juego.getScreen());
	}

	@Test
	public void laCarreraAvanzaSaltaAterrizaYTomaMonedasYCajas() throws Exception {
		Pantalla correr = abrir(juego.CORRER);
		Personaje scott = campo(correr, "scott");
		Edificio primero = this.<Edificio>lista(correr, "edificios").get(0);
		// A long first roof, so that the run lasts until the next building comes.
		enHilo(() -> primero.setWidth(5000));
		// velocidadY at 0 means the runner is standing on a roof.
		esperar(() -> scott.velocidadY == 0, 2);
		float x = primero.getX();
		Thread.sleep(200);
		assertTrue(primero.getX() < x);
		// A tap makes the upward speed positive; 300 ms later the runner is above the roof, then
		// lands back exactly on its top.
		tocar(400, 240);
		assertTrue(scott.velocidadY > 0);
		Thread.sleep(300);
		assertTrue(scott.getY() > primero.getTop());
		esperar(() -> scott.velocidadY == 0, 2);
		assertEquals(primero.getTop(), scott.getY(), 0.5f);

		esperar(() -> lista(correr, "monedas").size() > 0, 6);
		Moneda moneda = enHilo(() -> this.<Moneda>lista(correr, "monedas").get(0));
		enHilo(() -> {
			moneda.clearActions();
			// A coin put 10 pixels ahead of the runner overlaps it and is picked up.
			moneda.setPosition(scott.getX() + 10, scott.getY());
		});
		Distancia monedas = campo(correr, "monedasCuenta");
		esperar(() -> monedas.conteo == 1, 1);
		assertNull(moneda.getStage());
		assertTrue(((Distancia) campo(correr, "distancia")).conteo > 0);

		// A third building appears; its stage index has to come before those of the pause button
		// and the runner, so both are drawn over it.
		esperar(() -> lista(correr, "edificios").size() == 3, 3);
		Edificio nuevo = this.<Edificio>lista(correr, "edificios").get(2);
		Thread.sleep(50);
		com.badlogic.gdx.utils.Array<Actor> actores = stage(correr).getActors();
		assertTrue(actores.indexOf((Actor) campo(correr, "pausa"), true) > actores.indexOf(nuevo, true));
		assertTrue(actores.indexOf(scott, true) > actores.indexOf(nuevo, true));
		List<Obstaculo> cajas = lista(correr, "cajas");
		// Two boxes, each resting within 2 pixels of the top of the new building or of the first
		// one.
		assertEquals(2, cajas.size());
		for (Obstaculo caja : cajas)
			assertTrue(Math.abs(caja.getY() - nuevo.getTop()) < 2 || Math.abs(caja.getY() - primero.getTop()) < 2);
		// With 5 coins, hitting a box leaves 3 and puts 2 entries in monedillas; hitting the same
		// box again costs nothing.
		darMonedas(correr, 5);
		Obstaculo caja = cajas.get(0);
		enHilo(() -> caja.setPosition(scott.getX() + 5, scott.getY()));
		Thread.sleep(100);
		assertEquals(3, monedas.conteo);
		assertEquals(2, lista(correr, "monedillas").size());
		enHilo(() -> caja.setPosition(scott.getX() + 5, scott.getY()));
		Thread.sleep(100);
		assertEquals(3, monedas.conteo);
		pausarYSalir(juego.CORRER);
	}

	@Test
	public void caerEnUnHuecoTerminaLaCarreraYElReintentoGuardaElTotal() throws Exception {
		Pantalla correr = abrir(juego.CORRER);
		Personaje scott = campo(correr, "scott");
		Edificio primero = this.<Edificio>lista(correr, "edificios").get(0);
		esperar(() -> scott.velocidadY == 0, 2);
		darMonedas(correr, 4);
		// At y 120 the runner is off the roof and falls; the buildings have to stop moving at
		// once.
		enHilo(() -> scott.setY(120));
		Thread.sleep(100);
		float x = primero.getX();
		Thread.sleep(100);
		assertEquals(x, primero.getX(), 0);
		Window fin = campo(correr, "ventanaF");
		esperar(fin::isVisible, 2);
		assertTrue(scott.getTop() < 0);
		Distancia dist = campo(correr, "dist"), total = campo(correr, "total");
		// With 4 coins the total is the distance plus 40.
		assertEquals(dist.conteo + 40, total.conteo);
		int puntos = total.conteo;
		tocar((Actor) campo(correr, "botonR"));
		assertSame(juego.CORRER, juego.getScreen());
		// The retry saves the total, which this test reads at index 10 of getScoreCorrer.
		assertEquals(puntos, GuardarDatos.getScoreCorrer(10).getPuntos());
		pausarYSalir(juego.CORRER);
	}

	@Test
	public void laPausaDetieneLaCarrera() throws Exception {
		Pantalla correr = abrir(juego.CORRER);
		Edificio primero = this.<Edificio>lista(correr, "edificios").get(0);
		tocar((Actor) campo(correr, "pausa"));
		assertTrue(((Window) campo(correr, "ventana")).isVisible());
		float x = primero.getX();
		Distancia distancia = campo(correr, "distancia");
		int metros = distancia.conteo;
		// Half a second paused: neither the buildings nor the distance may move.
		Thread.sleep(500);
		assertEquals(x, primero.getX(), 0);
		assertEquals(metros, distancia.conteo);
		tocar((Actor) campo(correr, "boton"));
		Thread.sleep(300);
		assertTrue(primero.getX() < x);
		assertTrue(distancia.conteo > metros);
		pausarYSalir(juego.CORRER);
		assertSame(juego.MENUCORRER, juego.getScreen());
	}

	@Test
	public void losRecordsMuestranLaCarreraHecha() throws Exception {
		Pantalla correr = abrir(juego.CORRER);
		Personaje scott = campo(correr, "scott");
		esperar(() -> scott.velocidadY == 0, 2);
		enHilo(() -> scott.setY(120));
		esperar(((Window) campo(correr, "ventanaF"))::isVisible, 2);
		int puntos = ((Distancia) campo(correr, "total")).conteo;
		tocar((Actor) campo(correr, "botonSalir1"));
		assertSame(juego.MENUCORRER, juego.getScreen());
		tocar(125, 45);
		Label[] texto = campo(juego.MENUCORRER, "texto");
		assertEquals("1:  " + puntos + " Puntos", texto[0].getText().toString());
	}

	@Test
	public void soloSaltaDePieYUnGolpeNuncaDejaMonedasNegativas() throws Exception {
		Pantalla correr = abrir(juego.CORRER);
		Personaje scott = campo(correr, "scott");
		esperar(() -> scott.velocidadY == 0, 2);
		tocar(400, 240);
		// Past the double-tap time, so that only being in the air stops the second jump.
		Thread.sleep(500);
		float subida = scott.velocidadY;
		tocar(400, 240);
		// The second tap in the air starts no jump, so the speed has only fallen.
		assertTrue(scott.velocidadY < subida);
		esperar(() -> scott.velocidadY == 0, 2);

		Distancia monedas = campo(correr, "monedasCuenta");
		darMonedas(correr, 1);
		// A box with no horizontal speed and no gravity, set on the runner to force one hit.
		Obstaculo caja = enHilo(() -> new Obstaculo(0, 0));
		enHilo(() -> {
			caja.setSize(40, 40);
			caja.setPosition(scott.getX() + 5, scott.getY());
			stage(correr).addActor(caja);
			this.<Obstaculo>lista(correr, "cajas").add(caja);
			return null;
		});
		Thread.sleep(100);
		// A hit costs 2 coins, as seen above; with only 1, both counters stop at 0 rather than
		// going to -1.
		assertEquals(0, monedas.conteo);
		assertEquals(0, ((Distancia) campo(correr, "monedasC")).conteo);
		pausarYSalir(juego.CORRER);
	}

	/** Both coin counters at once, as the game keeps them equal. */
	private static void darMonedas(Pantalla correr, int n) throws Exception {
		// Set in one task on the game's thread, so no frame sees the two differ.
		Distancia monedasC = campo(correr, "monedasC"), monedasCuenta = campo(correr, "monedasCuenta");
		enHilo(() -> {
			monedasC.conteo = n;
			monedasCuenta.conteo = n;
		});
	}

	/**
	 * T comes from the call site and campo casts unchecked, so a wrong T fails only when an
	 * element is used.
	 */
	private <T> List<T> lista(Pantalla pantalla, String nombre) {
		return campo(pantalla, nombre);
	}
}
