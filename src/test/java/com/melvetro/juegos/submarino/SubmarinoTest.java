/*
 * Plays the submarine game through its menu and play screen with simulated touches. It covers
 * steering, firing, torpedo hits on small and large enemies and bombs, game over by contact,
 * pausing and the records. Each test starts from a fresh game, a new GuardarDatos and the
 * submarine menu. Enemy, bomb, missile and coin lists are read by field name through lista. aSalvo
 * parks the player's submarine at x -500 so that no spawn touches it, and alPasoDeUnTorpedo fires
 * a single torpedo at a chosen target.
 */
package com.melvetro.juegos.submarino;

import static com.melvetro.juegos.JuegoDePrueba.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Timer;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.carreras.Distancia;
import com.melvetro.juegos.correr.Moneda;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SubmarinoTest {
	private MiJuego juego;

	@Before
	public void iniciarJuego() throws Exception {
		juego = iniciar();
		enHilo(() -> new GuardarDatos());
		abrir(juego.MENUSUB);
	}

	@Test
	public void elMenuMuestraSubmarinosYAbreElJuego() throws Exception {
		Pantalla menu = juego.MENUSUB;
		// The menu spawns sub2 enemies within a second, and the play button is centred at x 400.
		esperar(() -> !lista(menu, "sub2").isEmpty(), 1);
		Actor jugar = campo(menu, "botonJ");
		assertEquals(400, jugar.getX() + jugar.getWidth() / 2, 0.5f);
		// After 2.1 s of spawning, the play button must end up as the last actor, so it is drawn
		// on top.
		Thread.sleep(2100);
		// Something spawned between two frames may stand last until the next frame.
		esperar(() -> stage(menu).getActors().peek() == jugar, 1);
		// (45, 45) turns the sound off before play starts.
		tocar(45, 45);
		assertFalse(GuardarDatos.getSonido());
		BitmapFont letra = campo(menu, "font");
		Stage escenario = stage(menu);
		tocar(jugar);
		assertSame(juego.JUEGOSUB, juego.getScreen());
		// Leaving a screen releases what its show built.
		assertTrue(liberada(letra) && escenario.getActors().isEmpty());
		// The play screen's own font and stage are released the same way when it is left.
		letra = campo(campo(juego.JUEGOSUB, "total"), "font");
		escenario = stage(juego.JUEGOSUB);
		pausarYSalir(juego.JUEGOSUB);
		assertTrue(liberada(letra) && escenario.getActors().isEmpty());
		tocar(760, 40);
		assertSame(juego.MENU, juego.getScreen());
	}

	@Test
	public void seGuiaSeDisparaYUnTorpedoDestruyeAlEnemigoPequeno() throws Exception {
		Pantalla sub = abrir(juego.JUEGOSUB);
		Submarino submarino = campo(sub, "submarino");
		// A drag at screen (100, 400) moves the submarine to x 120, with its centre at y 80.
		enHilo(() -> Gdx.input.getInputProcessor().touchDragged(100, 400, 0));
		assertEquals(120, submarino.getX(), 0.5f);
		assertEquals(80 - submarino.getHeight() / 2, submarino.getY(), 0.5f);
		// Holding the touch fires one missile at once and a second about 0.5 s later. After the
		// release, no more than two remain.
		enHilo(() -> Gdx.input.getInputProcessor().touchDown(100, 400, 0, 0));
		esperar(() -> lista(sub, "misiles").size() == 1, 1);
		Thread.sleep(550);
		assertEquals(2, lista(sub, "misiles").size());
		enHilo(() -> Gdx.input.getInputProcessor().touchUp(100, 400, 0, 0));
		Thread.sleep(600);
		assertTrue(lista(sub, "misiles").size() <= 2);
		// Those two would go on across the screen and could hit something on their own.
		enHilo(() -> {
			for (Submarino misil : this.<Submarino>lista(sub, "misiles"))
				misil.remove();
			lista(sub, "misiles").clear();
		});
		aSalvo(sub);

		// A small enemy hit by one torpedo leaves the stage, gives 10 points and 3 coins, and sets
		// off an explosion.
		esperar(() -> !lista(sub, "sub2").isEmpty(), 3);
		Submarino enemigo = enHilo(() -> this.<Submarino>lista(sub, "sub2").get(0));
		alPasoDeUnTorpedo(sub, enemigo);
		assertNull(enemigo.getStage());
		Distancia puntos = campo(sub, "puntos");
		assertEquals(10, puntos.conteo);
		List<Moneda> monedas = lista(sub, "monedas");
		assertEquals(3, monedas.size());
		assertTrue(enHilo(() -> {
			for (Actor a : stage(sub).getActors())
				if (a instanceof Explosion)
					return true;
			return false;
		}));
		Moneda moneda = monedas.get(0);
		// Moving a coin onto the submarine collects it into monedasCuenta.
		enHilo(() -> {
			moneda.clearActions();
			moneda.setPosition(submarino.getX(), submarino.getY());
		});
		Thread.sleep(100);
		assertEquals(1, ((Distancia) campo(sub, "monedasCuenta")).conteo);
		Actor pausa = campo(sub, "pausa");
		// The pause button must stay the last actor, despite the explosions and coins added after
		// it.
		esperar(() -> stage(sub).getActors().peek() == pausa, 1);
		pausarYSalir(juego.JUEGOSUB);
	}

	@Test
	public void elGrandeNecesitaDosTorpedosYLaBombaUno() throws Exception {
		Pantalla sub = abrir(juego.JUEGOSUB);
		// Setting tiempo to 60 lets sub1 enemies appear within the 8 s wait.
		poner(sub, "tiempo", 60f);
		aSalvo(sub);
		esperar(() -> !lista(sub, "sub1").isEmpty(), 8);
		Submarino grande = enHilo(() -> this.<Submarino>lista(sub, "sub1").get(0));
		// Nothing more spawns, and only one bomb is left, out of the torpedoes' way until its turn.
		enHilo(() -> {
			((Timer) campo(sub, "timer2")).clear();
			List<Submarino> sub2 = lista(sub, "sub2"), bombas = lista(sub, "bombas");
			for (Submarino s : sub2)
				s.remove();
			sub2.clear();
			while (bombas.size() > 1)
				bombas.remove(1).remove();
			bombas.get(0).clearActions();
			bombas.get(0).setPosition(700, 50);
		});
		// The first torpedo halves the big enemy's life to 0.5 and leaves it on stage. The second
		// removes it for 20 points and 5 coins.
		alPasoDeUnTorpedo(sub, grande);
		assertEquals(0.5f, grande.getVida(), 0);
		assertNotNull(grande.getStage());
		alPasoDeUnTorpedo(sub, grande);
		assertNull(grande.getStage());
		Distancia puntos = campo(sub, "puntos");
		assertEquals(20, puntos.conteo);
		assertEquals(5, lista(sub, "monedas").size());

		Submarino bomba = enHilo(() -> this.<Submarino>lista(sub, "bombas").get(0));
		// The bomb falls to a single torpedo, bringing the points to 20 + 5 = 25 and adding one
		// more coin.
		alPasoDeUnTorpedo(sub, bomba);
		assertNull(bomba.getStage());
		assertEquals(25, puntos.conteo);
		assertEquals(6, lista(sub, "monedas").size());
		pausarYSalir(juego.JUEGOSUB);
	}

	@Test
	public void tocarUnEnemigoUnaBombaOUnMisilTerminaElJuegoYElReintentoGuardaElTotal() throws Exception {
		// Each hazard is tried in turn: a small enemy, a bomb and an enemy missile.
		String[] peligros = { "sub2", "bombas", "misiles2" };
		// Each game after the first is the one that the retry button starts.
		Pantalla sub = abrir(juego.JUEGOSUB);
		for (String peligro : peligros) {
			enHilo(() -> new GuardarDatos());
			// tiempo is set to 100 every round so that the hazard spawns within the wait.
			poner(sub, "tiempo", 100f);
			aSalvo(sub);
			esperar(() -> !lista(sub, peligro).isEmpty(), 6);
			Submarino submarino = campo(sub, "submarino");
			Submarino cosa = enHilo(() -> this.<Submarino>lista(sub, peligro).get(0));
			// Two coins add 20 to the total, so total = punts + 20; for example, 10 points give
			// 30.
			poner(campo(sub, "monedasC"), "conteo", 2);
			enHilo(() -> {
				cosa.clearActions();
				cosa.setPosition(submarino.getX(), submarino.getY());
			});
			Window fin = campo(sub, "ventanaF");
			esperar(fin::isVisible, 1);
			assertNull(submarino.getStage());
			assertFalse(lista(sub, peligro).contains(cosa));
			// No explosions may be added once the game has ended.
			int explosiones = explosiones(sub);
			Thread.sleep(200);
			assertEquals(explosiones, explosiones(sub));
			Distancia punts = campo(sub, "punts"), total = campo(sub, "total");
			assertEquals(punts.conteo + 20, total.conteo);
			// Retry starts the next round's game and saves this total, which is read back at index
			// 6 of the submarine scores.
			tocar((Actor) campo(sub, "botonR"));
			assertSame(juego.JUEGOSUB, juego.getScreen());
			assertEquals(total.conteo, GuardarDatos.getScoreSubmarino(6).getPuntos());
		}
		pausarYSalir(juego.JUEGOSUB);
	}

	@Test
	public void unaBombaDerribadaEncimaDelSubmarinoSoloSeLlevaASiMisma() throws Exception {
		Pantalla sub = abrir(juego.JUEGOSUB);
		// tiempo 40 lets at least two bombs spawn within the wait.
		poner(sub, "tiempo", 40f);
		aSalvo(sub);
		List<Submarino> bombas = lista(sub, "bombas");
		esperar(() -> bombas.size() >= 2, 4);
		Submarino submarino = campo(sub, "submarino");
		Submarino bomba = enHilo(() -> bombas.get(0)), otra = enHilo(() -> bombas.get(1));
		// Spawns stop, then the submarine, one bomb and a fresh torpedo built from misilT are
		// stacked at (20, 200).
		enHilo(() -> {
			((Timer) campo(sub, "timer2")).clear();
			submarino.setPosition(20, 200);
			bomba.clearActions();
			bomba.setPosition(20, 200);
			Submarino torpedo = new Submarino(campo(sub, "misilT"));
			torpedo.setBounds(20, 200, 20, 10);
			stage(sub).addActor(torpedo);
			lista(sub, "misiles").add(torpedo);
		});
		// The game ends from the bomb touching the submarine. Only that bomb leaves the list, and
		// the other stays on stage.
		esperar(((Window) campo(sub, "ventanaF"))::isVisible, 1);
		assertFalse(bombas.contains(bomba));
		assertTrue(bombas.contains(otra) && otra.getStage() != null);
		tocar((Actor) campo(sub, "botonSalir1"));
	}

	@Test
	public void unaPausaDelSistemaEsperaAlBotonYNoLlegaTrasElFin() throws Exception {
		Pantalla sub = abrir(juego.JUEGOSUB);
		aSalvo(sub);
		// A system pause and resume must leave the game stopped: tiempo holds for 600 ms until
		// boton resumes it.
		enHilo(() -> {
			juego.pause();
			juego.resume();
		});
		Thread.sleep(50);
		float tiempo = campo(sub, "tiempo");
		Thread.sleep(600);
		assertEquals(tiempo, (float) campo(sub, "tiempo"), 0);
		tocar((Actor) campo(sub, "boton"));
		esperar(() -> !lista(sub, "sub2").isEmpty(), 3);
		Submarino submarino = campo(sub, "submarino");
		Submarino enemigo = enHilo(() -> this.<Submarino>lista(sub, "sub2").get(0));
		enHilo(() -> {
			enemigo.clearActions();
			enemigo.setPosition(submarino.getX(), submarino.getY());
		});
		esperar(((Window) campo(sub, "ventanaF"))::isVisible, 1);
		// Once the end window shows, a system pause must not bring up the pause window.
		enHilo(() -> juego.pause());
		assertFalse(((Window) campo(sub, "ventana")).isVisible());
		tocar((Actor) campo(sub, "botonSalir1"));
	}

	@Test
	public void laPausaDetieneElJuego() throws Exception {
		Pantalla sub = abrir(juego.JUEGOSUB);
		esperar(() -> !lista(sub, "sub2").isEmpty(), 3);
		Submarino enemigo = enHilo(() -> this.<Submarino>lista(sub, "sub2").get(0));
		tocar((Actor) campo(sub, "pausa"));
		assertTrue(((Window) campo(sub, "ventana")).isVisible());
		// While paused, neither the enemy's x nor tiempo changes in 500 ms. After boton, 300 ms
		// moves the enemy left.
		float x = enemigo.getX(), tiempo = campo(sub, "tiempo");
		Thread.sleep(500);
		assertEquals(x, enemigo.getX(), 0);
		assertEquals(tiempo, (float) campo(sub, "tiempo"), 0);
		tocar((Actor) campo(sub, "boton"));
		Thread.sleep(300);
		assertTrue(enemigo.getX() < x);
		pausarYSalir(juego.JUEGOSUB);
		assertSame(juego.MENUSUB, juego.getScreen());
	}

	@Test
	public void losRecordsMuestranElJuegoHecho() throws Exception {
		Pantalla sub = abrir(juego.JUEGOSUB);
		// With punts forced to 70, the top record reads 70 points after the game ends by contact.
		poner(campo(sub, "punts"), "conteo", 70);
		Submarino submarino = campo(sub, "submarino");
		esperar(() -> !lista(sub, "sub2").isEmpty(), 3);
		Submarino enemigo = enHilo(() -> this.<Submarino>lista(sub, "sub2").get(0));
		enHilo(() -> {
			enemigo.clearActions();
			enemigo.setPosition(submarino.getX(), submarino.getY());
		});
		esperar(((Window) campo(sub, "ventanaF"))::isVisible, 1);
		tocar((Actor) campo(sub, "botonSalir1"));
		assertSame(juego.MENUSUB, juego.getScreen());
		tocar(125, 45);
		Label[] texto = campo(juego.MENUSUB, "texto");
		assertEquals("1:  70 Puntos", texto[0].getText().toString());
	}

	/** Takes the player's submarine out of every enemy's way, left of the screen. */
	private static void aSalvo(Pantalla sub) throws Exception {
		Submarino submarino = campo(sub, "submarino");
		enHilo(() -> submarino.setPosition(-500, 200));
	}

	/**
	 * Brings the player's submarine back on screen, fires one torpedo, sets the target just in its
	 * way and takes the submarine out of harm again.
	 */
	private void alPasoDeUnTorpedo(Pantalla sub, Submarino blanco) throws Exception {
		Submarino submarino = campo(sub, "submarino");
		enHilo(() -> submarino.setPosition(20, 200));
		// The new torpedo is the one at index antes, the old size of the list.
		int antes = lista(sub, "misiles").size();
		enHilo(() -> Gdx.input.getInputProcessor().touchDown(100, 400, 0, 0));
		esperar(() -> lista(sub, "misiles").size() > antes, 1);
		enHilo(() -> Gdx.input.getInputProcessor().touchUp(100, 400, 0, 0));
		Submarino torpedo = enHilo(() -> this.<Submarino>lista(sub, "misiles").get(antes));
		// Waits until the torpedo is more than 20 past the submarine's right edge, so the target
		// placed on the torpedo does not touch the submarine.
		esperar(() -> torpedo.getX() > submarino.getRight() + 20, 1);
		enHilo(() -> {
			blanco.clearActions();
			// The target's corner goes 5 to the right of and 10 below the torpedo's, so the two
			// overlap.
			blanco.setPosition(torpedo.getX() + 5, torpedo.getY() - 10);
		});
		esperar(() -> torpedo.getStage() == null, 1);
		aSalvo(sub);
		// A short sleep after parking lets the effects of the hit land before the caller checks
		// them.
		Thread.sleep(50);
	}

	/**
	 * Counts the Explosion actors on the stage.
	 */
	private static int explosiones(Pantalla sub) throws Exception {
		return enHilo(() -> {
			int n = 0;
			for (Actor a : stage(sub).getActors())
				if (a instanceof Explosion)
					n++;
			return n;
		});
	}

	private <T> List<T> lista(Pantalla pantalla, String nombre) {
		// Only casts campo's result to the element type the caller asks for.
		return campo(pantalla, nombre);
	}
}
