/*
 * Plays the car race through the shared headless game: choosing a car in its menu, changing lanes
 * by swipes, crashing into traffic, picking up coins, the end when life runs out, pausing, and the
 * saved totals. Each test starts on the race menu after a new GuardarDatos is built on the game's
 * thread. The helper deslizar feeds a swipe to the screen's input processor and chocar moves a
 * traffic car onto the player's car; after each, the test waits for the game's frames to react.
 */
package com.melvetro.juegos.carreras;

import static com.melvetro.juegos.JuegoDePrueba.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.correr.Moneda;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CarrerasTest {
	private MiJuego juego;

	@Before
	public void iniciarJuego() throws Exception {
		juego = iniciar();
		enHilo(() -> new GuardarDatos());
		abrir(juego.MENUCARRERA);
	}

	@Test
	public void elAutoElegidoSeGuardaYEsElQueCorre() throws Exception {
		Pantalla menu = juego.MENUCARRERA;
		// The third car's box in the menu, stored as car index 2.
		tocar(650, 280);
		Thread.sleep(50);
		assertEquals(2, GuardarDatos.getAuto());
		String[] autos = { "auto1", "auto2", "auto3", "auto4", "auto5", "auto6" };
		// Only the box just tapped is checked.
		for (int i = 0; i < 6; i++)
			assertEquals(i == 2, ((CheckBox) campo(menu, autos[i])).isChecked());
		CheckBox auto3 = campo(menu, "auto3");
		// The chosen car's image is shown 200 wide.
		assertEquals(200, auto3.getImage().getImageWidth(), 0.5f);
		tocar(45, 45);
		assertFalse(GuardarDatos.getSonido());
		Actor jugar = campo(menu, "botonJ");
		// The play button is centred on x 400, half the 800 screen width.
		assertEquals(400, jugar.getX() + jugar.getWidth() / 2, 0.5f);
		BitmapFont letra = campo(menu, "font");
		Stage escenario = campo(menu, "escenario");
		tocar(jugar);
		assertSame(juego.CARRERA, juego.getScreen());
		// Leaving a screen releases what its show built.
		assertTrue(liberada(letra) && escenario.getActors().isEmpty());
		letra = campo(campo(juego.CARRERA, "total"), "font");
		escenario = campo(juego.CARRERA, "escenario");
		// Starting a race writes the chosen car to the saved file.
		assertTrue(Gdx.files.local(".Juegos/Datos.txt").readString().contains("auto:2"));
		TextureRegion dibujo = campo(campo(juego.CARRERA, "car"), "car");
		// The race car draws the chosen car's region, which for car 2 starts at x 0, y 128.
		assertEquals(0, dibujo.getRegionX());
		assertEquals(128, dibujo.getRegionY());
		pausarYSalir(juego.CARRERA);
		assertTrue(liberada(letra) && escenario.getActors().isEmpty());
		tocar(760, 40);
		assertSame(juego.MENU, juego.getScreen());
	}

	@Test
	public void laCarreraCambiaDeCarrilChocaYJuntaMonedas() throws Exception {
		Pantalla carrera = abrir(juego.CARRERA);
		Carro car = campo(carrera, "car");
		deslizar(-100);
		esperar(() -> car.getActions().size == 0, 1);
		// The lane centre after one swipe up is y 257; car y is its bottom edge, so half its
		// height is taken off.
		assertEquals(257 - car.getHeight() / 2, car.getY(), 0.5f);
		// Waits for traffic in both directions: rotation 0 for one, 180 for the other.
		esperar(() -> {
			boolean ida = false, vuelta = false;
			for (Trafico t : trafico(carrera)) {
				ida |= t.getRotation() == 0;
				vuelta |= t.getRotation() == 180;
			}
			return ida && vuelta;
		}, 3);
		chocar(carrera);
		// Life is 0.65 after one crash and 0.30 after two in the next test, so each crash takes
		// 0.35.
		assertEquals(0.65f, car.getVida(), 0.001f);
		BarraVida vida = campo(carrera, "vida");
		ProgressBar.ProgressBarStyle estilo = campo(vida, "estiloB");
		// The bar's knob width follows the life left: 130 at 0.65.
		assertEquals(130, estilo.knob.getMinWidth(), 0.5f);
		assertSame(MiJuego.manager.get("data/vida.png", Texture.class), ((TextureRegionDrawable) estilo.knob).getRegion().getTexture());
		Distancia distancia = campo(carrera, "distancia");
		assertTrue(distancia.conteo > 0);
		Distancia monedas = campo(carrera, "monedasCuenta");
		esperar(() -> !monedasDe(carrera).isEmpty(), 6);
		Moneda moneda = enHilo(() -> monedasDe(carrera).get(0));
		// A coin placed on the car is picked up: the count becomes 1 and the coin leaves the
		// stage.
		enHilo(() -> {
			moneda.clearActions();
			moneda.setPosition(car.getX(), car.getY());
		});
		Thread.sleep(100);
		assertEquals(1, monedas.conteo);
		assertNull(moneda.getStage());
		pausarYSalir(juego.CARRERA);
	}

	@Test
	public void sinVidaSeTerminaYElReintentoGuardaElTotal() throws Exception {
		Pantalla carrera = abrir(juego.CARRERA);
		Carro car = campo(carrera, "car");
		Window fin = campo(carrera, "ventanaF");
		chocar(carrera);
		chocar(carrera);
		assertEquals(0.30f, car.getVida(), 0.001f);
		assertFalse(fin.isVisible());
		// 3 coins before the last crash, so the final total is the distance plus 30.
		poner(campo(carrera, "monedasC"), "conteo", 3);
		chocar(carrera);
		// A third crash would go from 0.30 to below 0, yet the life stays exactly 0 and the end
		// window shows.
		assertEquals(0f, car.getVida(), 0f);
		assertTrue(fin.isVisible());
		Distancia dist = campo(carrera, "dist"), total = campo(carrera, "total");
		int metros = dist.conteo;
		// The distance stops growing once the race has ended.
		Thread.sleep(200);
		assertEquals(metros, dist.conteo);
		assertEquals(metros + 30, total.conteo);
		tocar((Actor) campo(carrera, "botonR"));
		assertSame(juego.CARRERA, juego.getScreen());
		// The retry saves the total, which this test reads at index 5 of getScoreA.
		assertEquals(metros + 30, GuardarDatos.getScoreA(5).getPuntos());
		pausarYSalir(juego.CARRERA);
	}

	@Test
	public void unAutoChocadoYaNoChocaMientrasSale() throws Exception {
		// A traffic car built and driven by hand on the game's thread, with no screen around it.
		Trafico auto = enHilo(() -> new Trafico(400, 188));
		enHilo(() -> {
			auto.act(0.1f);
			auto.crash(true, true);
			auto.act(0.1f);
		});
		// After crash(true, true) its bounds have zero area, so no later overlap test can meet it.
		assertEquals(0, auto.getBounds().area(), 0);
	}

	@Test
	public void laPausaDetieneLaCarrera() throws Exception {
		Pantalla carrera = abrir(juego.CARRERA);
		Thread.sleep(200);
		tocar((Actor) campo(carrera, "pausa"));
		assertTrue(((Window) campo(carrera, "ventana")).isVisible());
		Distancia distancia = campo(carrera, "distancia");
		int metros = distancia.conteo;
		// A swipe while paused must start no lane change, so the car has no actions.
		deslizar(-100);
		Thread.sleep(500);
		assertEquals(metros, distancia.conteo);
		assertEquals(0, ((Carro) campo(carrera, "car")).getActions().size);
		tocar((Actor) campo(carrera, "boton"));
		Thread.sleep(200);
		assertTrue(distancia.conteo > metros);
		pausarYSalir(juego.CARRERA);
		assertSame(juego.MENUCARRERA, juego.getScreen());
	}

	@Test
	public void losRecordsMuestranLaCarreraHecha() throws Exception {
		Pantalla carrera = abrir(juego.CARRERA);
		chocar(carrera);
		chocar(carrera);
		chocar(carrera);
		int total = ((Distancia) campo(carrera, "total")).conteo;
		// Three crashes end the race; leaving from the end window stores the total that the
		// records then show.
		tocar((Actor) campo(carrera, "botonSalir1"));
		assertSame(juego.MENUCARRERA, juego.getScreen());
		tocar(125, 45);
		Label[] texto = campo(juego.MENUCARRERA, "texto");
		assertEquals("1:  " + total + " Puntos", texto[0].getText().toString());
	}

	@Test
	public void elAutoNoSaleDeLosCuatroCarriles() throws Exception {
		Pantalla carrera = abrir(juego.CARRERA);
		Carro car = campo(carrera, "car");
		// No traffic, so that no crash spin holds up a lane change.
		enHilo(() -> ((Timer) campo(carrera, "timer1")).clear());
		// Four swipes up from the start end at the top lane, centre y 317; five swipes down then
		// end at the bottom lane, centre y 128, so swipes past an edge move nothing.
		for (int i = 0; i < 4; i++) {
			deslizar(-100);
			esperar(() -> car.getActions().size == 0, 1);
		}
		assertEquals(317 - car.getHeight() / 2, car.getY(), 0.5f);
		for (int i = 0; i < 5; i++) {
			deslizar(100);
			esperar(() -> car.getActions().size == 0, 1);
		}
		assertEquals(128 - car.getHeight() / 2, car.getY(), 0.5f);
		pausarYSalir(juego.CARRERA);
	}

	/** A swipe of dy screen pixels (negative is up) through the screen's gesture detector. */
	private static void deslizar(int dy) throws Exception {
		// Down, a drag halfway, a drag to the end and up, with short sleeps between, so the
		// gesture detector sees a swipe; screen y grows downward, so a negative dy moves up.
		enHilo(() -> Gdx.input.getInputProcessor().touchDown(400, 240, 0, 0));
		Thread.sleep(30);
		enHilo(() -> Gdx.input.getInputProcessor().touchDragged(400, 240 + dy / 2, 0));
		Thread.sleep(30);
		enHilo(() -> {
			Gdx.input.getInputProcessor().touchDragged(400, 240 + dy, 0);
			Gdx.input.getInputProcessor().touchUp(400, 240 + dy, 0, 0);
		});
	}

	/**
	 * Drives the next traffic car into the player's car, which first leaves the lanes so that no
	 * other car meets it, and lets the crash play out.
	 */
	private static void chocar(Pantalla carrera) throws Exception {
		// Waits for a traffic car still at x above 500, ahead of the player.
		esperar(() -> {
			for (Trafico t : trafico(carrera))
				if (t.getX() > 500)
					return true;
			return false;
		}, 3);
		Carro car = campo(carrera, "car");
		enHilo(() -> {
			for (Trafico t : trafico(carrera))
				if (t.getX() > 500) {
					// y 1000 is above the 480-high screen, away from every lane, and the traffic
					// car is put right on it.
					car.setY(1000);
					t.clearActions();
					t.setPosition(car.getX(), car.getY());
					return;
				}
		});
		// Time for the crash to be detected and its effects to play out.
		Thread.sleep(600);
	}

	private static Array<Trafico> trafico(Pantalla carrera) {
		return campo(carrera, "trafico");
	}

	private static List<Moneda> monedasDe(Pantalla carrera) {
		return campo(carrera, "monedas");
	}
}
