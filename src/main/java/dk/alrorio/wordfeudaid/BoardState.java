package dk.alrorio.wordfeudaid;

import java.lang.reflect.Array;

final class BoardState {
	
	char[][] letters; // the letters on the board - represented by 15x15 matrix
	short[][] bonuses; // the bonus multiples for the board - represented by 15x15 matrix
	char[] rack; // the letters in your rack
	short[] rackValues; // the values of the letters in your rack
	short score; // the ruleset
	
	BoardState() {
		letters = (char[][]) Array.newInstance(char.class, new int[]{15, 15});
		bonuses = (short[][]) Array.newInstance(short.class, new int[]{15, 15});
		rack = new char[8];
		rackValues = new short[8];
	}
	
	@Override
	public final String toString() {
		StringBuilder result = new StringBuilder();
		return result.toString();
	}
}
