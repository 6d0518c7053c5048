/*
 * Plays the bubble game through the shared headless game: its menu and three levels, popping
 * bubbles by tapping, the end when a bubble reaches the top, pausing, and the saved score lists.
 * Each test starts on the bubble menu after a new GuardarDatos is built on the game's thread.
 * Bubbles are found through the screen's burbujasA list and, when a test moves one by hand, its
 * actions are cleared first so the game stops moving it. Sleeps and waits give the game's thread
 * frames to run between steps.
 */
package com.melvetro.juegos.burbujas;

import static com.melvetro.juegos.JuegoDePrueba.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.Score;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class BurbujasTest {
	private MiJuego juego;

	@Before
	public void iniciarJuego() throws Exception {
		juego = iniciar();
		enHilo(() -> new GuardarDatos());
		abrir(juego.MENUBURBUJA);
	}

	@Test
	public void elMenuAbreLosTresNivelesYVuelve() throws Exception {
		Pantalla[] niveles = { juego.BURBUJASF, juego.BURBUJASN, juego.BURBUJASD };
		// y of each level's button, in the same order as niveles.
		float[] y = { 340, 235, 130 };
		BitmapFont menu = campo(juego.MENUBURBUJA, "font");
		for (int i = 0; i < 3; i++) {
			tocar(400, y[i]);
			assertSame(niveles[i], juego.getScreen());
			// Taken before leaving, because the check afterwards needs the font and stage that
			// level used.
			BitmapFont puntos = campo(campo(niveles[i], "puntos"), "font");
			Stage escenario = stage(niveles[i]);
			pausarYSalir(niveles[i]);
			assertSame(juego.MENUBURBUJA, juego.getScreen());
			// Leaving a screen releases what its show built.
			assertTrue(liberada(puntos) && escenario.getActors().isEmpty());
		}
		assertTrue(liberada(menu));
		// The bottom-left toggle turns sound off; the button at (760, 40) goes back to the main
		// menu.
		tocar(45, 45);
		assertFalse(GuardarDatos.getSonido());
		tocar(760, 40);
		assertSame(juego.MENU, juego.getScreen());
	}

	@Test
	public void tocarUnaBurbujaLaRevientaUnaSolaVez() throws Exception {
		Pantalla burbujas = abrir(juego.BURBUJASN);
		// solita true asks for a bubble with no neighbour, so the tap reaches only it.
		Burbuja b = buscar(burbujas, true);
		Puntuacion puntos = campo(burbujas, "puntos");
		tocar(b);
		// A popped bubble leaves the stage; the second tap on the same spot below must not score
		// again.
		assertNull(b.getStage());
		assertEquals(1, puntos.puntuacion);
		// An explosion has to appear centred on where the bubble was, within 1 pixel across.
		assertTrue(enHilo(() -> {
			for (Actor a : stage(burbujas).getActors())
				if (a instanceof ExploBurbu && Math.abs(a.getX() + a.getWidth() / 2 - (b.getX() + b.getWidth() / 2)) < 1)
					return true;
			return false;
		}));
		tocar(b);
		assertEquals(1, puntos.puntuacion);
		pausarYSalir(burbujas);
	}

	@Test
	public void unaBurbujaArribaTerminaElJuegoYElReintentoGuardaLosPuntos() throws Exception {
		Pantalla burbujas = abrir(juego.BURBUJASF);
		// One pop, so the score saved at the end is 1.
		tocar(primeraBurbuja(burbujas));
		Burbuja b = primeraBurbuja(burbujas);
		Window fin = campo(burbujas, "ventanaF");
		// At y 479 the game must go on; at 480 it must end, so the limit lies between the two.
		llevarA(b, 479);
		Thread.sleep(100);
		assertFalse(fin.isVisible());
		llevarA(b, 480);
		esperar(fin::isVisible, 1);
		Thread.sleep(100);
		// The count is taken after the end and again over a second later: no new bubble may appear
		// once the game has ended.
		int burbujasAlFin = enHilo(() -> lista(burbujas).size());
		Thread.sleep(1100);
		assertEquals(burbujasAlFin, (int) enHilo(() -> lista(burbujas).size()));
		tocar((Actor) campo(burbujas, "botonR"));
		assertSame(juego.BURBUJASF, juego.getScreen());
		assertFalse(((Window) campo(burbujas, "ventanaF")).isVisible());
		// The retry stores the finished score of 1, which this test reads at index 3 of getScore.
		assertEquals(1, GuardarDatos.getScore(3).getPuntos());
		pausarYSalir(burbujas);
	}

	@Test
	public void unaPausaDelSistemaTrasElFinNoImpideGuardarLosPuntos() throws Exception {
		Pantalla burbujas = abrir(juego.BURBUJASN);
		llevarA(primeraBurbuja(burbujas), 500);
		esperar(((Window) campo(burbujas, "ventanaF"))::isVisible, 1);
		// A system pause after the end window has shown; the end window's exit button must still
		// save.
		enHilo(() -> juego.pause());
		tocar((Actor) campo(burbujas, "botonSalir1"));
		assertSame(juego.MENUBURBUJA, juego.getScreen());
		// The saved list reaches 4 entries, while leaving from the pause window in the next test
		// leaves scores3 at 3.
		assertEquals(4, guardados("scores2").size());
	}

	@Test
	public void laPausaDetieneTodoYSalirDesdeEllaNoGuardaNada() throws Exception {
		Pantalla burbujas = abrir(juego.BURBUJASD);
		Burbuja b = primeraBurbuja(burbujas);
		tocar((Actor) campo(burbujas, "pausa"));
		assertTrue(((Window) campo(burbujas, "ventana")).isVisible());
		// Bubble position and bubble count must stay frozen for over a second while the pause
		// window is open.
		float y = b.getY();
		int cuantas = enHilo(() -> lista(burbujas).size());
		Thread.sleep(1100);
		assertEquals(y, b.getY(), 0);
		assertEquals(cuantas, (int) enHilo(() -> lista(burbujas).size()));
		tocar((Actor) campo(burbujas, "boton"));
		Thread.sleep(200);
		// After the resume button the bubble rises again.
		assertTrue(b.getY() > y);
		pausarYSalir(burbujas);
		assertEquals(3, guardados("scores3").size());
	}

	@Test
	public void losRecordsMuestranElJuegoTerminado() throws Exception {
		Pantalla burbujas = abrir(juego.BURBUJASF);
		tocar(primeraBurbuja(burbujas));
		tocar(primeraBurbuja(burbujas));
		llevarA(primeraBurbuja(burbujas), 500);
		esperar(((Window) campo(burbujas, "ventanaF"))::isVisible, 1);
		tocar((Actor) campo(burbujas, "botonSalir1"));
		assertSame(juego.MENUBURBUJA, juego.getScreen());
		// The records button; texto[0] is the first record line, showing the 2 pops made above.
		tocar(125, 45);
		Label[] texto = campo(juego.MENUBURBUJA, "texto");
		assertEquals("1:  2 PUNTOS", texto[0].getText().toString());
	}

	@Test
	public void lasListasDePuntosSeOrdenanDeMayorAMenorYSeRecortan() throws Exception {
		// Each score is added, then the list sorted and trimmed, one at a time.
		int[] puntos = { 5, 12, 3, 8 };
		for (int p : puntos) {
			Score s = new Score();
			s.setPuntos(p);
			GuardarDatos.addScore2(s);
			GuardarDatos.ordenarScores();
			GuardarDatos.eliminarList();
		}
		// Highest first: 12, then 8, then 5, whatever order they were added in.
		assertEquals(12, GuardarDatos.getScore2(0).getPuntos());
		assertEquals(8, GuardarDatos.getScore2(1).getPuntos());
		assertEquals(5, GuardarDatos.getScore2(2).getPuntos());
		// After the trims the list holds 5 entries.
		assertEquals(5, guardados("scores2").size());
	}

	private static List<Burbuja> lista(Pantalla burbujas) {
		return campo(burbujas, "burbujasA");
	}

	/** A bubble on the stage, well inside the screen. */
	private static Burbuja primeraBurbuja(Pantalla burbujas) throws Exception {
		return buscar(burbujas, false);
	}

	/** The same, with no other bubble near it, so that a tap on it reaches nothing else. */
	private static Burbuja buscar(Pantalla burbujas, boolean solita) throws Exception {
		// Up to 6 seconds for a bubble that meets the condition to appear.
		esperar(() -> libre(burbujas, solita) != null, 6);
		return enHilo(() -> libre(burbujas, solita));
	}

	private static Burbuja libre(Pantalla burbujas, boolean solita) {
		for (Burbuja b : lista(burbujas)) {
			float x = b.getX() + b.getWidth() / 2, y = b.getY() + b.getHeight() / 2;
			// Only bubbles still on the stage with y strictly between 0 and 300 count, so a tap at
			// their centre lands on screen.
			boolean sola = b.getStage() != null && b.getY() > 0 && b.getY() < 300;
			for (Burbuja otra : lista(burbujas))
				if (solita && otra != b && otra.getStage() != null && Math.abs(otra.getX() + otra.getWidth() / 2 - x) < otra.getWidth() * 0.75f
						&& Math.abs(otra.getY() + otra.getHeight() / 2 - y) < otra.getHeight() * 0.75f)
					sola = false;
			if (sola)
				return b;
		}
		return null;
	}

	/**
	 * Clearing the actions stops the bubble's own movement from overwriting the y set here.
	 */
	private static void llevarA(Burbuja b, float y) throws Exception {
		enHilo(() -> {
			b.clearActions();
			b.setY(y);
		});
	}
}
