/*
 * Plays the fruit-catching game through its menu and three level screens with simulated touches
 * and drags, then checks private state read by field name with campo and forced with poner. Each
 * test starts from a fresh game from iniciar, a new GuardarDatos made through enHilo, and the
 * fruit menu open. Changes to actors and reads of the stage also run through enHilo. Timing checks
 * either wait with esperar or sleep past the one-second clock. Most tests end with pausarYSalir,
 * which leaves the fruit menu showing again.
 */
package com.melvetro.juegos.frutas;

import static com.melvetro.juegos.JuegoDePrueba.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.memorama.Contador;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class FrutasTest {
	private MiJuego juego;

	@Before
	public void iniciarJuego() throws Exception {
		juego = iniciar();
		enHilo(() -> new GuardarDatos());
		// Every test begins on the fruit menu, so the coordinates touched below land on its
		// buttons.
		abrir(juego.MENUFRUTAS);
	}

	@Test
	public void elMenuAbreLosTresNivelesYVuelve_unJuegoAMediasNoSeGuarda() throws Exception {
		// These are parallel arrays by level index: the easy, normal and hard screens, the y of
		// their menu buttons at x 400, and the saved list each level keeps.
		Pantalla[] niveles = { juego.FRUTASF, juego.FRUTASN, juego.FRUTASD };
		float[] y = { 340, 235, 130 };
		String[] listas = { "scoref", "sF2", "sF3" };
		// The fonts are read before leaving, because liberada checks them only after the screens
		// that built them are gone.
		BitmapFont menu = campo(juego.MENUFRUTAS, "font"), reloj = null;
		for (int i = 0; i < 3; i++) {
			tocar(400, y[i]);
			assertSame(niveles[i], juego.getScreen());
			// Only the easy level's clock font is kept for the release check.
			if (i == 0)
				reloj = campo(campo(niveles[0], "contador"), "font");
			pausarYSalir(niveles[i]);
			assertSame(juego.MENUFRUTAS, juego.getScreen());
			// After a game quit midway, the level's saved list still holds 3 entries, so nothing
			// was added.
			assertEquals(3, guardados(listas[i]).size());
		}
		// Leaving a screen releases what its show built.
		assertTrue(liberada(menu) && liberada(reloj));
		// The button at (45, 45) switches sound off, and (760, 40) then returns to the main menu.
		tocar(45, 45);
		assertFalse(GuardarDatos.getSonido());
		tocar(760, 40);
		assertSame(juego.MENU, juego.getScreen());
	}

	@Test
	public void arrastrarMueveLaCanastaYElRelojCuenta() throws Exception {
		Pantalla frutas = abrir(juego.FRUTASF);
		Fruta canasta = campo(frutas, "canasta");
		// Dragging from x 400 to 600 must bring the basket's centre to within one pixel of x 600.
		arrastrar(400, 600);
		esperar(() -> Math.abs(canasta.getX() + canasta.getWidth() / 2 - 600) < 1, 1);
		esperar(() -> ((Contador) campo(frutas, "contador")).seg >= 1, 2);
		pausarYSalir(frutas);
	}

	@Test
	public void elColorAcertadoLlenaLaBarraYLosDemasLaVacian() throws Exception {
		Pantalla frutas = abrir(juego.FRUTASF);
		// With random at 0, a fruit from frutasR is the right colour. One catch moves the bar from
		// 0 to 0.05, a wrong colour takes 0.05 back, and a second miss leaves it at exactly 0
		// rather than below.
		poner(frutas, "random", 0);
		BarraFrutas barra = campo(frutas, "barraFruta");
		atrapar(frutas, "frutasR");
		assertEquals(0.05f, barra.getSalud(), 0.001f);
		ProgressBar.ProgressBarStyle estilo = campo(barra, "estiloB");
		// The knob must be drawn from the bar texture loaded by the shared asset manager.
		assertSame(MiJuego.manager.get("data/barras_frutas.png", Texture.class), ((TextureRegionDrawable) estilo.knob).getRegion().getTexture());
		atrapar(frutas, "frutasN");
		assertEquals(0f, barra.getSalud(), 0.001f);
		atrapar(frutas, "frutasA");
		assertEquals(0f, barra.getSalud(), 0f);
		pausarYSalir(frutas);

		frutas = abrir(juego.FRUTASD);
		// On hard with random at 1, frutasV is right: the bar rises from 0.5 to 0.55, then a miss
		// from frutasR drops it to 0.45.
		poner(frutas, "random", 1);
		barra = campo(frutas, "barraFruta");
		poner(barra, "lleno", 0.5f);
		atrapar(frutas, "frutasV");
		assertEquals(0.55f, barra.getSalud(), 0.001f);
		atrapar(frutas, "frutasR");
		assertEquals(0.45f, barra.getSalud(), 0.001f);
		pausarYSalir(frutas);
	}

	@Test
	public void alLlenarLaBarraSeGanaYElRecordSeGuardaAlRepetir() throws Exception {
		Pantalla frutas = abrir(juego.FRUTASF);
		// Random 2 makes frutasA right, so 0.95 plus 0.05 fills the bar to exactly 1 and ends the
		// game.
		poner(frutas, "random", 2);
		BarraFrutas barra = campo(frutas, "barraFruta");
		poner(barra, "lleno", 0.95f);
		atrapar(frutas, "frutasA");
		assertEquals(1f, barra.getSalud(), 0f);
		Window fin = campo(frutas, "ventanaF");
		esperar(fin::isVisible, 1);
		// A tick already handed to the game before the clock stopped may still land.
		Thread.sleep(100);
		// The shown seconds must match the stopped clock, and they must still be the same 1.1 s
		// later.
		int segundos = campo(frutas, "segundos");
		assertEquals(segundos, ((Contador) campo(frutas, "cont")).seg);
		Thread.sleep(1100);
		assertEquals(segundos, (int) campo(frutas, "segundos"));
		// Retrying saves the result: its seconds and three stars are read back at index 3 of the
		// easy scores.
		tocar((Actor) campo(frutas, "botonR"));
		assertSame(juego.FRUTASF, juego.getScreen());
		assertEquals(segundos, GuardarDatos.getScoreF(3).getSegundos());
		assertEquals(3, GuardarDatos.getScoreF(3).getEstrellas());
		pausarYSalir(frutas);
	}

	@Test
	public void laPausaDetieneElRelojLasFrutasYLaCanasta() throws Exception {
		Pantalla frutas = abrir(juego.FRUTASN);
		// Waits for a fruit from frutasR on normal, so something is falling when the game is
		// frozen.
		esperar(() -> primera(frutas, "frutasR") != null, 3);
		Fruta fruta = enHilo(() -> primera(frutas, "frutasR"));
		Fruta canasta = campo(frutas, "canasta");
		tocar((Actor) campo(frutas, "pausa"));
		assertTrue(((Window) campo(frutas, "ventana")).isVisible());
		float y = fruta.getY(), x = canasta.getX();
		int seg = ((Contador) campo(frutas, "contador")).seg;
		// A drag during the pause must not move the basket, and 1.1 s must not move the fruit or
		// tick the clock.
		arrastrar(400, 100);
		Thread.sleep(1100);
		assertEquals(y, fruta.getY(), 0);
		assertEquals(x, canasta.getX(), 0);
		assertEquals(seg, ((Contador) campo(frutas, "contador")).seg);
		// After resuming, 200 ms is enough for the fruit to fall below where it stopped.
		tocar((Actor) campo(frutas, "boton"));
		Thread.sleep(200);
		assertTrue(fruta.getY() < y);
		pausarYSalir(frutas);
		assertSame(juego.MENUFRUTAS, juego.getScreen());
	}

	@Test
	public void losRecordsMuestranElJuegoGanado() throws Exception {
		Pantalla frutas = abrir(juego.FRUTASN);
		// Random 3 makes frutasN the right list, so one catch from 0.95 wins on normal.
		poner(frutas, "random", 3);
		poner(campo(frutas, "barraFruta"), "lleno", 0.95f);
		atrapar(frutas, "frutasN");
		esperar(((Window) campo(frutas, "ventanaF"))::isVisible, 1);
		int segundos = campo(frutas, "segundos");
		tocar((Actor) campo(frutas, "botonSalir1"));
		assertSame(juego.MENUFRUTAS, juego.getScreen());
		tocar(125, 45);
		Label[] texto2 = campo(juego.MENUFRUTAS, "texto2");
		Image[] imagen2 = campo(juego.MENUFRUTAS, "imagen2");
		assertEquals("1: " + segundos + " Segundos", texto2[0].getText().toString());
		// Region y 64 is row (3 - 1) * 32 of the star strip, which is the three-star row.
		assertEquals(64, ((TextureRegionDrawable) imagen2[0].getDrawable()).getRegion().getRegionY());
	}

	@Test
	public void elColorCambiaCadaSieteSegundosEnNormalYCadaCuatroEnDificil() throws Exception {
		Pantalla frutas = abrir(juego.FRUTASD);
		// At 4.3 s, hard already shows a second clock background with the timer still in front of
		// it. Normal has one until past 7 s, and easy still has one at 4.3 s.
		Thread.sleep(4300);
		assertEquals(2, relojes(frutas));
		assertTrue(delanteDeLosRelojes(frutas, "contador"));
		pausarYSalir(frutas);
		frutas = abrir(juego.FRUTASN);
		Thread.sleep(4300);
		assertEquals(1, relojes(frutas));
		Thread.sleep(3000);
		assertEquals(2, relojes(frutas));
		pausarYSalir(frutas);
		frutas = abrir(juego.FRUTASF);
		Thread.sleep(4300);
		assertEquals(1, relojes(frutas));
		pausarYSalir(frutas);
	}

	@Test
	public void lasEstrellasDeFrutasSiguenSusLimites() throws Exception {
		Pantalla frutas = abrir(juego.FRUTASD);
		// The game is paused so that only the seconds set here drive the star count.
		tocar((Actor) campo(frutas, "pausa"));
		// The hard limits are: up to 50 s gives 3 stars, up to 70 s gives 2, and beyond that 1.
		// The row y is (stars - 1) * 32, for example 32 for 2 stars.
		int[][] casos = { { 50, 3 }, { 51, 2 }, { 70, 2 }, { 71, 1 } };
		for (int[] caso : casos) {
			poner(frutas, "segundos", caso[0]);
			// Gives the screen a frame to recompute numEstrella from the new seconds.
			Thread.sleep(50);
			assertEquals(caso[1], (int) campo(frutas, "numEstrella"));
			TextureRegion fila = campo(campo(frutas, "estrellas"), "estrellasT");
			assertEquals((caso[1] - 1) * 32, fila.getRegionY());
		}
		// botonSalir leaves from the pause window that is still open.
		tocar((Actor) campo(frutas, "botonSalir"));
	}

	private static void arrastrar(int desde, int hasta) throws Exception {
		enHilo(() -> {
			// Presses at y 400 and drags in 10-pixel steps. The distance must be a multiple of 10
			// for the loop to reach hasta; 400 to 600 takes 20 drags. One last drag then lands
			// exactly on hasta before the release.
			Gdx.input.getInputProcessor().touchDown(desde, 400, 0, 0);
			for (int x = desde; x != hasta; x += Integer.signum(hasta - desde) * 10)
				Gdx.input.getInputProcessor().touchDragged(x, 400, 0);
			Gdx.input.getInputProcessor().touchDragged(hasta, 400, 0);
			Gdx.input.getInputProcessor().touchUp(hasta, 400, 0, 0);
		});
	}

	/** Drops the first fruit of a colour list into the basket and waits for the catch. */
	private static void atrapar(Pantalla frutas, String lista) throws Exception {
		esperar(() -> primera(frutas, lista) != null, 3);
		Fruta fruta = enHilo(() -> primera(frutas, lista));
		Fruta canasta = campo(frutas, "canasta");
		enHilo(() -> {
			// The fall is cleared first so the new position is not moved on. The catch shows up as
			// the fruit leaving the stage.
			fruta.clearActions();
			fruta.setPosition(canasta.getX(), canasta.getY());
		});
		esperar(() -> fruta.getStage() == null, 1);
	}

	private static Fruta primera(Pantalla frutas, String lista) {
		List<Fruta> l = campo(frutas, lista);
		// Returns null while the list is empty, which the callers wait on until a fruit appears.
		return l.isEmpty() ? null : l.get(0);
	}

	private static boolean delanteDeLosRelojes(Pantalla frutas, String nombre) throws Exception {
		Actor actor = campo(frutas, nombre);
		return enHilo(() -> {
			Array<Actor> actores = stage(frutas).getActors();
			// Starts at the actor's own index in the stage array. Any clock image later in the
			// array is drawn over it, and that makes the result false.
			for (int i = actores.indexOf(actor, true); i < actores.size; i++)
				if (esReloj(actores.get(i)))
					return false;
			return true;
		});
	}

	private static int relojes(Pantalla frutas) throws Exception {
		return enHilo(() -> {
			int n = 0;
			for (Actor a : stage(frutas).getActors())
				if (esReloj(a))
					n++;
			return n;
		});
	}

	/** An image of the clock background, which shows the colour to catch. */
	private static boolean esReloj(Actor a) {
		// Matches by identity with the managed fondo_reloj.png texture, and rejects images whose
		// drawable is not a TextureRegionDrawable first.
		return a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture() == MiJuego.manager.get("data/fondo_reloj.png", Texture.class);
	}
}
