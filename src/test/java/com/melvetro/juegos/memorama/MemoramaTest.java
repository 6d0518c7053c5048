/*
 * Plays the memory game through its menu and three boards with simulated touches. It checks
 * dealing, flipping, matching, the win window, saved records, star limits and the sorting of saved
 * times. Each test gets a fresh game, a new GuardarDatos and the memory menu, and private state is
 * read with campo and set with poner. Boards are read from ca, whose index 0 repartidas skips. A
 * cell counts as face down while its texture is hide.png. Touching (760, 40) leaves a level.
 */
package com.melvetro.juegos.memorama;

import static com.melvetro.juegos.JuegoDePrueba.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.ScoreM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class MemoramaTest {
	private MiJuego juego;

	@Before
	public void iniciarJuego() throws Exception {
		juego = iniciar();
		enHilo(() -> new GuardarDatos());
		abrir(juego.MENUMEMO);
	}

	@Test
	public void elMenuAbreLosTresNivelesYVuelve() throws Exception {
		Pantalla[] niveles = { juego.MEMOFACIL, juego.MEMONORMAL, juego.MEMODIFICIL };
		float[] y = { 340, 235, 130 };
		// Board sizes are 16, 20 and 24, and ca holds one slot more than each.
		int[] casillas = { 16, 20, 24 };
		BitmapFont menu = campo(juego.MENUMEMO, "font"), reloj = null;
		for (int i = 0; i < 3; i++) {
			tocar(400, y[i]);
			assertSame(niveles[i], juego.getScreen());
			Casilla[] ca = campo(niveles[i], "ca");
			assertEquals(casillas[i] + 1, ca.length);
			reloj = campo(campo(niveles[i], "contador"), "font");
			tocar(760, 40);
		}
		// Leaving a screen releases what its show built.
		assertTrue(liberada(menu) && liberada(reloj));
		// The button at (45, 45) turns sound off, and (760, 40) then goes back to the main menu.
		tocar(45, 45);
		assertFalse(GuardarDatos.getSonido());
		tocar(760, 40);
		assertSame(juego.MENU, juego.getScreen());
	}

	@Test
	public void cadaEntradaRepartePares_unParQuedaYUnFalloSeVoltea() throws Exception {
		MemoFacil memo = (MemoFacil) abrir(juego.MEMOFACIL);
		Casilla[] primera = campo(memo, "ca");
		Map<String, ArrayList<Casilla>> pares = repartidas(memo);
		// Easy deals 8 image names, each on exactly two cells, all of them face down.
		assertEquals(8, pares.size());
		for (ArrayList<Casilla> par : pares.values()) {
			assertEquals(2, par.size());
			for (Casilla c : par)
				assertTrue(bocaAbajo(c));
		}
		ArrayList<Casilla> a = new ArrayList<Casilla>(), b = new ArrayList<Casilla>();
		// Takes the first two pairs in map order, which are two different images.
		for (ArrayList<Casilla> par : pares.values()) {
			if (a.isEmpty())
				a = par;
			else if (b.isEmpty())
				b = par;
		}
		tocar(a.get(0));
		assertFalse(bocaAbajo(a.get(0)));
		// Two cells from different pairs are a miss: both show, then both are hidden again within
		// 600 ms.
		tocar(b.get(0));
		assertFalse(bocaAbajo(b.get(0)));
		Thread.sleep(600);
		assertTrue(bocaAbajo(a.get(0)));
		assertTrue(bocaAbajo(b.get(0)));

		// Touching both cells of one pair freezes them and counts one hit.
		tocar(a.get(0));
		tocar(a.get(1));
		assertTrue(a.get(0).isCongelado() && a.get(1).isCongelado());
		assertEquals(1, memo.aciertos);
		Thread.sleep(1100);
		assertTrue(((Contador) campo(memo, "contador")).seg >= 1);

		// Leaving and choosing easy again at (400, 340) deals a new ca array.
		tocar(760, 40);
		tocar(400, 340);
		assertNotSame(primera, campo(memo, "ca"));
		tocar(760, 40);
	}

	@Test
	public void alGanarSeVeLaVentanaYElRecordSeGuardaAlRepetir() throws Exception {
		MemoFacil memo = (MemoFacil) abrir(juego.MEMOFACIL);
		Casilla[] ca = campo(memo, "ca");
		// Seven pairs are counted by hand and the eighth is played, which completes the 8-pair
		// easy board.
		ganar(memo, 7);
		Window ganaste = campo(memo, "ganaste");
		esperar(ganaste::isVisible, 3);
		assertEquals(3, memo.numEstrella);
		int segundos = memo.segundos;
		// The win time must match the stopped clock cont.
		assertEquals(segundos, ((Contador) campo(memo, "cont")).seg);
		// Retry deals a new board and saves the result. It is read back at index 3 of the easy
		// times, with 3 stars.
		tocar((Actor) campo(memo, "botonR"));
		assertSame(juego.MEMOFACIL, juego.getScreen());
		assertNotSame(ca, campo(memo, "ca"));
		assertEquals(segundos, GuardarDatos.getScoreM(3).getSegundos());
		assertEquals(3, GuardarDatos.getScoreM(3).getEstrellas());
		tocar(760, 40);
	}

	@Test
	public void losRecordsMuestranElJuegoGanado() throws Exception {
		MemoDificil memo = (MemoDificil) abrir(juego.MEMODIFICIL);
		// Eleven pairs set plus one played completes the 12 pairs of the 24-cell hard board.
		ganar(memo, 11);
		Window ganaste = campo(memo, "ganaste");
		esperar(ganaste::isVisible, 3);
		tocar((Actor) campo(memo, "boton"));
		assertSame(juego.MENUMEMO, juego.getScreen());
		// (125, 45) opens the records. The top hard row shows the win time, and region y 64 is the
		// three-star row, (3 - 1) * 32.
		tocar(125, 45);
		Label[] texto3 = campo(juego.MENUMEMO, "texto3");
		Image[] imagen3 = campo(juego.MENUMEMO, "imagen3");
		assertEquals("1: " + memo.segundos + " Segundos", texto3[0].getText().toString());
		assertEquals(64, ((TextureRegionDrawable) imagen3[0].getDrawable()).getRegion().getRegionY());
		// Once the window is closed, the back key leaves the menu again.
		tocar((Actor) campo(juego.MENUMEMO, "boton"));
		enHilo(() -> Gdx.input.getInputProcessor().keyDown(Keys.BACK));
		assertSame(juego.MENU, juego.getScreen());
	}

	@Test
	public void tocarDosVecesLaMismaCasillaLaVuelveAVoltear() throws Exception {
		Pantalla[] niveles = { juego.MEMOFACIL, juego.MEMONORMAL, juego.MEMODIFICIL };
		for (Pantalla nivel : niveles) {
			Casilla[] ca = campo(abrir(nivel), "ca");
			tocar(ca[1]);
			// A second touch on the same cell turns it face down again on every level.
			tocar(ca[1]);
			assertTrue(bocaAbajo(ca[1]));
			tocar(760, 40);
		}
	}

	@Test
	public void salirDetieneElRelojYNoGuardaNada() throws Exception {
		MemoNormal memo = (MemoNormal) abrir(juego.MEMONORMAL);
		Casilla[] ca = campo(memo, "ca");
		tocar(ca[1]);
		tocar(760, 40);
		assertSame(juego.MENUMEMO, juego.getScreen());
		// Leaving stops the clock: its seconds are the same 1.2 s later.
		int seg = ((Contador) campo(memo, "contador")).seg;
		Thread.sleep(1200);
		assertEquals(seg, ((Contador) campo(memo, "contador")).seg);
		// The first time in the normal list is still Integer.MAX_VALUE, so the unfinished game was
		// not saved there.
		assertEquals(Integer.MAX_VALUE, GuardarDatos.getScoreM2(0).getSegundos());
	}

	@Test
	public void enDificilUnaCasillaCongeladaOUnaNuevaEntradaEmpiezanUnaNuevaJugada() throws Exception {
		MemoDificil memo = (MemoDificil) abrir(juego.MEMODIFICIL);
		Casilla[] ca = campo(memo, "ca");
		// A frozen cell touched first must not pair with the next one. ca[2] stays face up after
		// 600 ms, as the opening cell of a new pick.
		enHilo(() -> ca[1].congelarImagen(true));
		tocar(ca[1]);
		tocar(ca[2]);
		Thread.sleep(600);
		assertFalse(bocaAbajo(ca[2]));
		// Leaving with that pick open, the next entry starts with a new pick too.
		tocar(760, 40);
		// (400, 130) reopens the hard level with a new board.
		tocar(400, 130);
		Casilla[] nuevas = campo(memo, "ca");
		tocar(nuevas[1]);
		Thread.sleep(600);
		assertFalse(bocaAbajo(nuevas[1]));
		tocar(760, 40);
	}

	@Test
	public void lasEstrellasSiguenLosLimitesDelNivel() throws Exception {
		// With limits 30 and 50, up to 30 s gives 3 stars, up to 50 s gives 2, and 51 gives 1. The
		// row y is (stars - 1) * 32.
		EstrellasMemorama estrellas = enHilo(() -> new EstrellasMemorama(30, 50));
		int[][] casos = { { 30, 3 }, { 31, 2 }, { 50, 2 }, { 51, 1 } };
		for (int[] caso : casos) {
			estrellas.setEstrellas(caso[0]);
			TextureRegion fila = campo(estrellas, "estrellasT");
			assertEquals((caso[1] - 1) * 32, fila.getRegionY());
		}
	}

	@Test
	public void lasListasDeTiemposSeOrdenanDeMenorAMayorYSeRecortan() throws Exception {
		int[] tiempos = { 40, 25, 90 };
		// Each time is added, then the list is sorted and trimmed, which leaves 25, 40 and 90 at
		// the front in ascending order.
		for (int t : tiempos) {
			ScoreM s = new ScoreM();
			s.setSegundos(t);
			GuardarDatos.addScoreM(s);
			GuardarDatos.OrdenarScoreAscendente();
			GuardarDatos.eliminarList();
		}
		assertEquals(25, GuardarDatos.getScoreM(0).getSegundos());
		assertEquals(40, GuardarDatos.getScoreM(1).getSegundos());
		assertEquals(90, GuardarDatos.getScoreM(2).getSegundos());
		// The saved list under sM then has 5 entries.
		assertEquals(5, guardados("sM").size());
	}

	// Finds every pair but the last by hand, then plays the last one through the board.
	private void ganar(Pantalla memo, int hechos) throws Exception {
		// hechos must be one less than the level's pair count so that the played pair wins. Any
		// pair works, because all cells start face down.
		poner(memo, "aciertos", hechos);
		ArrayList<Casilla> par = repartidas(memo).values().iterator().next();
		tocar(par.get(0));
		tocar(par.get(1));
	}

	private static Map<String, ArrayList<Casilla>> repartidas(Pantalla memo) throws Exception {
		Casilla[] ca = campo(memo, "ca");
		Map<String, ArrayList<Casilla>> pares = new HashMap<String, ArrayList<Casilla>>();
		// Groups cells from index 1 by image name. HashMap order is unspecified, so callers take
		// whichever pair comes first.
		for (int i = 1; i < ca.length; i++)
			pares.computeIfAbsent(ca[i].getNameImagen(), k -> new ArrayList<Casilla>()).add(ca[i]);
		return pares;
	}

	private static boolean bocaAbajo(Casilla c) throws Exception {
		TextureRegion cara = campo(c, "casillaT");
		// Face down means the cell's texture is the very hide.png texture held by the asset
		// manager.
		return cara.getTexture() == MiJuego.manager.get("data/hide.png", Texture.class);
	}
}
