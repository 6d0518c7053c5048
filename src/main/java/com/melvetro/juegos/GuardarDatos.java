/*
 * Holds the game's high-score tables and two settings (sound on or off, and an integer auto value)
 * in static fields, and serializes them with libGDX Json. The constructor fills every table with
 * repeats of one default Score or ScoreM, so the getters can index the first slots before any game
 * has been played. A game appends its result with an add method, then ordenarScores or
 * OrdenarScoreAscendente sorts the tables and eliminarList drops the one entry past each table's
 * cap. That order of add, sort and trim is what makes the removed entry the worst one. write and
 * read must use the same key for each table.
 */
package com.melvetro.juegos;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GuardarDatos implements Json.Serializable {
	/**
	 * Like sM2 and sM3, holds ScoreM entries that only OrdenarScoreAscendente sorts, fewest
	 * seconds first.
	 */
	static ArrayList<ScoreM> sM;

	/**
	 * Getters return the live list element at that position. Index 0 is the best entry once the
	 * table is sorted, and an index at or beyond the list's size throws IndexOutOfBoundsException.
	 */
	public static Score getScore(int id) {
		return scores.get(id);
	}

	public static Score getScore2(int id) {
		return scores2.get(id);
	}

	public static Score getScore3(int id) {
		return scores3.get(id);
	}

	public static ScoreM getScoreM(int id) {
		return sM.get(id);
	}

	public static ScoreM getScoreM2(int id) {
		return sM2.get(id);
	}

	public static ScoreM getScoreM3(int id) {
		return sM3.get(id);
	}

	/**
	 * The F tables hold ScoreM entries but are sorted by ordenarScores, by seconds in ascending
	 * order.
	 */
	public static ScoreM getScoreF(int id) {
		return scoref.get(id);
	}

	public static ScoreM getScoreF2(int id) {
		return sF2.get(id);
	}

	public static ScoreM getScoreF3(int id) {
		return sF3.get(id);
	}

	static ArrayList<ScoreM> sM2;
	static ArrayList<ScoreM> sM3;
	/**
	 * Point tables, which ordenarScores sorts with the most points first.
	 */
	static ArrayList<Score> scores;
	static ArrayList<Score> scores2;
	static ArrayList<Score> scores3;
	static ArrayList<ScoreM> scoref;
	static ArrayList<ScoreM> sF2;
	static ArrayList<ScoreM> sF3;
	/**
	 * Default entries shared by every initial slot: each slot of a table refers to this same
	 * instance, not to a copy.
	 */
	private static ScoreM m;
	private static Score s;
	private static boolean sonido;
	/**
	 * Stored and persisted as given; this class applies no range to it.
	 */
	private static int auto;
	/**
	 * These three tables start larger than the others (5, 10 and 6 entries), and eliminarList caps
	 * them at 6, 11 and 6.
	 */
	static ArrayList<Score> scoreA;
	static ArrayList<Score> scoreCorrer;
	public static ArrayList<Score> scoreSub;

	/**
	 * Every call resets all static state to its defaults, so creating another instance discards
	 * any scores and settings already held.
	 */
	public GuardarDatos() {
		sonido = true;
		auto=0;
		s = new Score();
		m = new ScoreM();
		scores = new ArrayList<Score>();
		scores.add(s);
		scores.add(s);
		scores.add(s);
		scores2 = new ArrayList<Score>();
		scores2.add(s);
		scores2.add(s);
		scores2.add(s);
		scores3 = new ArrayList<Score>();
		scores3.add(s);
		scores3.add(s);
		scores3.add(s);
		sM = new ArrayList<ScoreM>();
		sM.add(m);
		sM.add(m);
		sM.add(m);
		sM2 = new ArrayList<ScoreM>();
		sM2.add(m);
		sM2.add(m);
		sM2.add(m);
		sM3 = new ArrayList<ScoreM>();
		sM3.add(m);
		sM3.add(m);
		sM3.add(m);
		scoref = new ArrayList<ScoreM>();
		scoref.add(m);
		scoref.add(m);
		scoref.add(m);
		sF2 = new ArrayList<ScoreM>();
		sF2.add(m);
		sF2.add(m);
		sF2.add(m);
		sF3 = new ArrayList<ScoreM>();
		sF3.add(m);
		sF3.add(m);
		sF3.add(m);
		
		scoreA=new ArrayList<Score>();
		scoreA.add(s);
		scoreA.add(s);
		scoreA.add(s);
		scoreA.add(s);
		scoreA.add(s);
		
		scoreCorrer=new ArrayList<Score>();
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		scoreCorrer.add(s);
		
		scoreSub=new ArrayList<Score>();
		scoreSub.add(s);
		scoreSub.add(s);
		scoreSub.add(s);
		scoreSub.add(s);
		scoreSub.add(s);
		scoreSub.add(s);
		
	}

	/**
	 * The add methods append without sorting or trimming; the new entry stays last until a sort
	 * and eliminarList run.
	 */
	public static void addScore(Score score) {
		scores.add(score);

	}

	public static void addScore2(Score score) {
		scores2.add(score);

	}

	public static void addScore3(Score score) {
		scores3.add(score);

	}

	public static void addScoreM(ScoreM score) {
		sM.add(score);

	}

	public static void addScoreM2(ScoreM score) {
		sM2.add(score);

	}

	public static void addScoreM3(ScoreM score) {
		sM3.add(score);

	}

	public static void addScoreF(ScoreM score) {
		scoref.add(score);

	}

	public static void addScoreF2(ScoreM score) {
		sF2.add(score);

	}

	public static void addScoreF3(ScoreM score) {
		sF3.add(score);
	}
	
	/**
	 * Sorts the Score tables by points in descending order and the F tables by seconds in
	 * ascending order; the M tables are left to OrdenarScoreAscendente.
	 */
	public static void ordenarScores() {
		Collections.sort(scoreA, new Comparator<Score>() {

			@Override
			public int compare(Score s1, Score s2) {
				// The arguments are swapped (s2 before s1) to get descending order; for example,
				// points 30, 50, 10 become 50, 30, 10.
				return new Integer(s2.getPuntos()).compareTo(new Integer(s1
						.getPuntos()));

			}

		});
		
		Collections.sort(scoreCorrer, new Comparator<Score>() {

			@Override
			public int compare(Score s1, Score s2) {
				return new Integer(s2.getPuntos()).compareTo(new Integer(s1
						.getPuntos()));

			}

		});
		
		Collections.sort(scoreSub, new Comparator<Score>() {

			@Override
			public int compare(Score s1, Score s2) {
				return new Integer(s2.getPuntos()).compareTo(new Integer(s1
						.getPuntos()));

			}

		});

		Collections.sort(scores, new Comparator<Score>() {

			@Override
			public int compare(Score s1, Score s2) {
				return new Integer(s2.getPuntos()).compareTo(new Integer(s1
						.getPuntos()));

			}

		});
		Collections.sort(scores2, new Comparator<Score>() {

			@Override
			public int compare(Score s1, Score s2) {
				return new Integer(s2.getPuntos()).compareTo(new Integer(s1
						.getPuntos()));

			}

		});
		Collections.sort(scores3, new Comparator<Score>() {

			@Override
			public int compare(Score s1, Score s2) {
				return new Integer(s2.getPuntos()).compareTo(new Integer(s1
						.getPuntos()));

			}

		});
		Collections.sort(scoref, new Comparator<ScoreM>() {

			@Override
			public int compare(ScoreM s1, ScoreM s2) {
				// Here s1 comes first, so fewer seconds rank higher; for example, 40, 25, 60
				// become 25, 40, 60.
				return new Integer(s1.getSegundos()).compareTo(new Integer(s2
						.getSegundos()));

			}

		});
		Collections.sort(sF2, new Comparator<ScoreM>() {

			@Override
			public int compare(ScoreM s1, ScoreM s2) {
				return new Integer(s1.getSegundos()).compareTo(new Integer(s2
						.getSegundos()));

			}

		});
		Collections.sort(sF3, new Comparator<ScoreM>() {

			@Override
			public int compare(ScoreM s1, ScoreM s2) {
				return new Integer(s1.getSegundos()).compareTo(new Integer(s2
						.getSegundos()));

			}

		});
	}

	/**
	 * Only sorts sM, sM2 and sM3, by seconds in ascending order; eliminarList must still be called
	 * to trim them.
	 */
	public static void OrdenarScoreAscendente() {
		Collections.sort(sM, new Comparator<ScoreM>() {

			@Override
			public int compare(ScoreM s1, ScoreM s2) {
				return new Integer(s1.getSegundos()).compareTo(new Integer(s2
						.getSegundos()));

			}

		});
		Collections.sort(sM2, new Comparator<ScoreM>() {

			@Override
			public int compare(ScoreM s1, ScoreM s2) {
				return new Integer(s1.getSegundos()).compareTo(new Integer(s2
						.getSegundos()));

			}

		});
		Collections.sort(sM3, new Comparator<ScoreM>() {

			@Override
			public int compare(ScoreM s1, ScoreM s2) {
				return new Integer(s1.getSegundos()).compareTo(new Integer(s2
						.getSegundos()));

			}

		});
	}

	/**
	 * Removes one element, at the cap index, from each table longer than its cap. This relies on
	 * the table having just been sorted, so that index holds the worst entry; a table more than
	 * one entry over its cap keeps the extra entries. Example: scores starts with 3 entries and
	 * reaches 5 after two adds, with nothing removed. A sixth add, then a sort and this trim,
	 * removes index 5 and leaves 5 entries.
	 */
	public static void eliminarList() {
		if (scores.size() > 5)
			scores.remove(5);
		if (scores2.size() > 5)
			scores2.remove(5);
		if (scores3.size() > 5)
			scores3.remove(5);
		if (scoref.size() > 5)
			scoref.remove(5);
		if (sF2.size() > 5)
			sF2.remove(5);
		if (sF3.size() > 5)
			sF3.remove(5);
		if (sM.size() > 5)
			sM.remove(5);
		if (sM2.size() > 5)
			sM2.remove(5);
		if (sM3.size() > 5)
			sM3.remove(5);
		// The larger tables use their own caps: scoreA and scoreSub keep 6 entries and scoreCorrer
		// keeps 11.
		if(scoreA.size()>6)
			scoreA.remove(6);
		if(scoreCorrer.size()>11)
			scoreCorrer.remove(11);
		if(scoreSub.size()>6)
			scoreSub.remove(6);
			

	}

	public static boolean getSonido() {
		return sonido;
	}

	public static void setSonido(boolean son) {
		sonido = son;
	}

	
	
	
	
	public static int getAuto() {
		return auto;
	}

	public static void setAuto(int auto) {
		GuardarDatos.auto = auto;
	}

	public static void addScoreA(Score score) {
		scoreA.add(score);

	}

	public static Score getScoreA(int id) {
		return scoreA.get(id);
	}

	public static void addScoreCorrer(Score score) {
		scoreCorrer.add(score);

	}

	public static Score getScoreCorrer(int id) {
		return scoreCorrer.get(id);
	}

	public static void addScoreSubmarino(Score score) {
		scoreSub.add(score);

	}

	public static Score getScoreSubmarino(int id) {
		return scoreSub.get(id);
	}

	/**
	 * Writes sonido and auto, then each table as a named JSON array whose elements use Json's
	 * default serialization of Score or ScoreM; these names must match the ones read looks up.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void write(Json json) {
		// se guardan cada uno de los puntajes de las listas
		json.writeValue("sonido", sonido);
		json.writeValue("auto", auto);
		json.writeArrayStart("Score");
		for (Score s : scores) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("Score2");
		for (Score s : scores2) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("Score3");
		for (Score s : scores3) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("Scoref");
		for (ScoreM s : scoref) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("ScoreF2");
		for (ScoreM s : sF2) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("ScoreF3");
		for (ScoreM s : sF3) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("ScoreM");
		for (ScoreM s : sM) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("ScoreM2");
		for (ScoreM s : sM2) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("ScoreM3");
		for (ScoreM s : sM3) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("scoreA");
		for (Score s : scoreA) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("scoreSub");
		for (Score s : scoreSub) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
		json.writeArrayStart("scoreCorrer");
		for (Score s : scoreCorrer) {
			json.writeValue(s);
		}
		json.writeArrayEnd();
	}

	/**
	 * Replaces each static list with a new ArrayList of Score or ScoreM built from the array under
	 * the key that write used. Keys are found by name, so the order here need not match the order
	 * in write.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void read(Json json, JsonValue jsonData) {
		auto = json.readValue("auto", Integer.class, jsonData);
		sonido = json.readValue("sonido", Boolean.class, jsonData);
		scores = json.readValue("Score", ArrayList.class, Score.class,
				jsonData);
		scores2 = json.readValue("Score2", ArrayList.class, Score.class,
				jsonData);
		scores3 = json.readValue("Score3", ArrayList.class, Score.class,
				jsonData);
		scoref = json.readValue("Scoref", ArrayList.class, ScoreM.class,
				jsonData);
		sF2 = json.readValue("ScoreF2", ArrayList.class, ScoreM.class, jsonData);
		sF3 = json.readValue("ScoreF3", ArrayList.class, ScoreM.class, jsonData);

		sM = json.readValue("ScoreM", ArrayList.class, ScoreM.class, jsonData);
		sM2 = json
				.readValue("ScoreM2", ArrayList.class, ScoreM.class, jsonData);
		sM3 = json
				.readValue("ScoreM3", ArrayList.class, ScoreM.class, jsonData);
		scoreA =  json.readValue("scoreA", ArrayList.class, Score.class,
				jsonData);
		scoreCorrer =  json.readValue("scoreCorrer", ArrayList.class, Score.class,
				jsonData);
		scoreSub =  json.readValue("scoreSub", ArrayList.class, Score.class,
				jsonData);
	}

}
