/*
 * Round-trips a map from string codes to lists of block positions through a JSON file and checks
 * that the loaded map equals the saved one. saveMapToFile writes each key as a JSON array of {x,
 * y, z} objects, loadMapFromFile parses that layout back into a new HashMap, and test drives both
 * with ten randomly filled maps. I/O failures are printed rather than thrown, so a failed load
 * shows up as an empty or unequal map.
 */
package com.prirarel.blacksmith_forge.test;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class MapSaverLoader {
	public static void test(){
		for (int j = 0; j < 10; j++) {
			HashMap<String, List<BlockPos>> map = new HashMap<>();
			for(int i = 0; i < 100; i++){
				String code = Portal_Test.randomCode();
				List<BlockPos> list = new ArrayList<>();
				// The bound Math.random() * 20 is redrawn on every check, so a list ends up with
				// between 0 and 20 positions.
				for(int k = 0; k < Math.random() * 20; k++){
					list.add(BlockPos.m_274561_(Math.random() * 100, Math.random() * 100, Math.random() * 100));
				}
				// A repeated random code keeps its earlier positions by appending them to the new
				// list before the put overwrites the entry.
				if(map.containsKey(code)){
					list.addAll(map.get(code));
				}
				map.put(code, list);
			}
			// Resolved relative to the working directory; every round overwrites the same file.
			String fileName = "../src/main\\java\\com\\prirarel\\blacksmith_forge\\testtest.json";
			saveMapToFile(map, fileName);
			HashMap<String, List<BlockPos>> test = loadMapFromFile(fileName);
			Portal_Test.assertEquals(map, test);
			// Keys from randomCode are twelve upper-case letters, so "test" is always a new key
			// and the maps must differ; this Java assert only runs with assertions enabled.
			test.put("test", new ArrayList<>());
			assert !map.equals(test);
		}
	}

	public static void saveMapToFile(HashMap<String, List<BlockPos>> map, String fileName) {
		JsonObject mainObject = new JsonObject();

		for (Map.Entry<String, List<BlockPos>> entry : map.entrySet()) {
			JsonArray posArray = new JsonArray();
			for (BlockPos pos : entry.getValue()) {
				JsonObject posObject = new JsonObject();
				posObject.addProperty("x", pos.m_123341_());
				posObject.addProperty("y", pos.m_123342_());
				posObject.addProperty("z", pos.m_123343_());
				posArray.add(posObject);
			}
			mainObject.add(entry.getKey(), posArray);
		}

		try {
			// Write the JSON object to a file
			Files.write(Paths.get(fileName), mainObject.toString().getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static HashMap<String, List<BlockPos>> loadMapFromFile(String fileName) {
		HashMap<String, List<BlockPos>> map = new HashMap<>();

		try {
			// Read the JSON string from a file
			String content = new String(Files.readAllBytes(Paths.get(fileName)));
			// Only IOException is caught; malformed JSON, or an entry that is not an array of
			// objects with integer x, y and z, throws out of this method.
			JsonObject mainObject = new JsonParser().parse(content).getAsJsonObject();

			for (Map.Entry<String, JsonElement> entry : mainObject.entrySet()) {
				JsonArray posArray = entry.getValue().getAsJsonArray();
				List<BlockPos> list = new ArrayList<>();

				for (JsonElement element : posArray) {
					JsonObject posObject = element.getAsJsonObject();
					int x = posObject.get("x").getAsInt();
					int y = posObject.get("y").getAsInt();
					int z = posObject.get("z").getAsInt();
					list.add(new BlockPos(x, y, z));
				}

				map.put(entry.getKey(), list);
			}
		} catch (IOException e) {
			// On a read failure the method still returns, holding whatever entries were added
			// before the error.
			e.printStackTrace();
		}

		return map;
	}
}
