package com.melvetro.juegos;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvetro.juegos.desktop.AnunciosEscritorio;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs MiJuego, built as the desktop launcher builds it, on the headless backend with GL mocked
 * and an 800x480 screen. Every call into the game runs on the game's own thread.
 */
public class JuegoDePrueba {
	private static MiJuego juego;
	private static int texturas;

	public static synchronized MiJuego iniciar() throws Exception {
		if (juego != null)
			return juego;
		GL20 gl = mock(GL20.class);
		doReturn(1).when(gl).glCreateProgram();
		doReturn(1).when(gl).glCreateShader(anyInt());
		// Each texture gets a handle of its own, which dispose sets back to 0.
		doAnswer(i -> ++texturas).when(gl).glGenTexture();
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		// Each test class starts with no saved data.
		new File(".Juegos/Datos.txt").delete();
		juego = new MiJuego(new AnunciosEscritorio());
		new HeadlessApplication(new ApplicationListener() {
			public void create() {
				// MockGraphics tells a 0x0 screen; the game is laid out for 800x480.
				Graphics pantalla = mock(Graphics.class, delegatesTo(Gdx.graphics));
				doReturn(800).when(pantalla).getWidth();
				doReturn(480).when(pantalla).getHeight();
				Gdx.graphics = pantalla;
				// MockInput drops the input processor that each screen sets.
				Gdx.input = new MockInput() {
					private InputProcessor procesador;

					public void setInputProcessor(InputProcessor procesador) {
						this.procesador = procesador;
					}

					public InputProcessor getInputProcessor() {
						return procesador;
					}

					public long getCurrentEventTime() {
						return System.nanoTime();
					}
				};
				juego.create();
			}

			public void render() {
				juego.render();
			}

			public void resize(int width, int height) {
				juego.resize(width, height);
			}

			public void pause() {
				juego.pause();
			}

			public void resume() {
				juego.resume();
			}

			public void dispose() {
				juego.dispose();
			}
		});
		esperar(() -> juego.getScreen() == juego.MENU, 60);
		return juego;
	}

	public static <T> T enHilo(Callable<T> tarea) throws Exception {
		FutureTask<T> futuro = new FutureTask<T>(tarea);
		Gdx.app.postRunnable(futuro);
		return futuro.get(20, TimeUnit.SECONDS);
	}

	public static void enHilo(Runnable tarea) throws Exception {
		enHilo(() -> {
			tarea.run();
			return null;
		});
	}

	/** Waits, frame after frame, until the condition holds on the game's thread. */
	public static void esperar(BooleanSupplier condicion, float segundos) throws Exception {
		long fin = System.currentTimeMillis() + (long) (segundos * 1000);
		while (!enHilo(condicion::getAsBoolean)) {
			if (System.currentTimeMillis() > fin)
				throw new AssertionError("no se cumplió en " + segundos + " s");
			Thread.sleep(20);
		}
	}

	/** Opens a screen as the game's buttons do and waits for its first frame. */
	public static Pantalla abrir(Pantalla pantalla) throws Exception {
		enHilo(() -> juego.setScreen(pantalla));
		Thread.sleep(50);
		return pantalla;
	}

	/**
	 * Pauses as the system does, which nothing on the screen can cover, and leaves through the
	 * pause window's menu button.
	 */
	public static void pausarYSalir(Pantalla pantalla) throws Exception {
		enHilo(() -> juego.pause());
		tocar((Actor) campo(pantalla, "botonSalir"));
	}

	/** A tap at (x, y) in stage coordinates, through whatever input the screen has set. */
	public static void tocar(float x, float y) throws Exception {
		enHilo(() -> {
			Gdx.input.getInputProcessor().touchDown((int) x, (int) (480 - y), 0, 0);
			Gdx.input.getInputProcessor().touchUp((int) x, (int) (480 - y), 0, 0);
		});
		Thread.sleep(50);
	}

	/** A tap on the centre of an actor. */
	public static void tocar(Actor actor) throws Exception {
		Vector2 centro = enHilo(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		tocar(centro.x, centro.y);
	}

	/** Reads a field, private or inherited; it throws no checked exception, so lambdas can use it. */
	@SuppressWarnings("unchecked")
	public static <T> T campo(Object objeto, String nombre) {
		for (Class<?> clase = objeto.getClass(); clase != null; clase = clase.getSuperclass()) {
			try {
				Field f = clase.getDeclaredField(nombre);
				f.setAccessible(true);
				return (T) f.get(objeto);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(nombre);
	}

	/** Sets a field on the game's thread. */
	public static void poner(Object objeto, String nombre, Object valor) throws Exception {
		enHilo(() -> {
			Class<?> clase = objeto.getClass();
			while (true) {
				try {
					Field f = clase.getDeclaredField(nombre);
					f.setAccessible(true);
					f.set(objeto, valor);
					return null;
				} catch (NoSuchFieldException e) {
					clase = clase.getSuperclass();
				}
			}
		});
	}

	/** One of GuardarDatos' saved lists, by its field name. */
	public static List<?> guardados(String nombre) throws Exception {
		Field f = GuardarDatos.class.getDeclaredField(nombre);
		f.setAccessible(true);
		return (List<?>) f.get(null);
	}

	/** True once the font's texture has been disposed. */
	public static boolean liberada(BitmapFont letra) {
		return letra.getRegion().getTexture().getTextureObjectHandle() == 0;
	}

	public static Stage stage(Pantalla pantalla) {
		return campo(pantalla, "stage");
	}
}
