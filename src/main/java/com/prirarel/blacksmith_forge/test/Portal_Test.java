/*
 * Runs server-side self-checks for the portal frame code system, driven by runTests. A code is
 * twelve letters drawn from N, E, S and W. testCodeUtil converts random codes to block states and
 * back through CodeUtils, MapSaverLoader checks JSON persistence, and test_Make_Portal places real
 * frames near the player and checks that PortalFrames_Data records them under the same code and
 * position. Failures are reported by a printed stack trace from assertEquals, and the run carries
 * on after them.
 */
package com.prirarel.blacksmith_forge.test;

import com.prirarel.blacksmith_forge.entities.portal.data.CodeUtils;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrame;
import com.prirarel.blacksmith_forge.entities.portal.data.PortalFrames_Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Portal_Test implements Serializable {


	/**
	 * Make a portal frame at a random position within the given bounds.
	 * @param frame_Code String of 12 characters specifying the blocks for the portal
	 * @param x_low lowest x coordinate
	 * @param xhigh highest x coordinate
	 * @param level level the blocks are in
	 */
	public static BlockPos makeRandomPortal(String frame_Code, int x_low, int xhigh, int ylow, int yhigh, int zlow, int zhigh, Level level) {
		// Each coordinate is drawn in [low, high) and truncated toward zero, e.g. bounds 10 and 20
		// give 10 to 19; for negative values truncation rounds up, so -5.5 becomes -5.
		int x = (int) (Math.random() * (xhigh - x_low) + x_low);
		int y = (int) (Math.random() * (yhigh - ylow) + ylow);
		int z = (int) (Math.random() * (zhigh - zlow) + zlow);
		BlockPos lowest = BlockPos.m_274561_(x, y, z);
		// Picks the frame's orientation with even odds; the returned lowest position is the
		// frame's starting corner, which the caller uses as its lookup key.
		boolean xAligned = Math.random() < 0.5;
		setPortalBlocks(frame_Code, level, lowest, xAligned);
		return lowest;
	}

	/**
	 * Walks the 12 letters around a square ring, placing one block per letter: three steps up,
	 * three sideways, three down and three back, so the blocks outline a 4 by 4 frame and the
	 * cursor ends on lowest again. For example, i = 0 to 3 sit at heights 0 to 3 in the first
	 * column, and i = 9 sits at height 0 three blocks along. xAligned true steps along z, false
	 * along x. A code shorter than 12 letters throws StringIndexOutOfBoundsException.
	 */
	public static void setPortalBlocks(String frame_Code, Level level, BlockPos lowest, boolean xAligned) {
		BlockPos blockPos = lowest;
		System.out.println("creating porta frame " + frame_Code + " at " + lowest.toString());
		for (int i = 0; i < 12; i++) {
			Character ch = frame_Code.charAt(i);
			// The orientation flag is inverted when passed to CodeUtils, and the same inverted
			// flag is used for the read-back below, so the letter round-trip compares like with
			// like.
			BlockState state = CodeUtils.getBlockStateFromCode(String.valueOf(ch), !xAligned, i);
			level.m_7731_(blockPos, state, 3);
			Character ch2 = CodeUtils.getCodeLetter(state, new StringBuilder(), !xAligned);
			assertEquals(ch, ch2);
			System.err.println("ch: " + ch + " ch2: " + ch2);
			if (i < 3) {
				blockPos = blockPos.m_7494_(); //add up by 1
			} else if (i < 6 && xAligned) {
				blockPos = blockPos.m_7918_(0, 0, 1);
			} else if (i < 6 && !xAligned) {
				blockPos = blockPos.m_7918_(1, 0, 0);
			} else if (i < 9) {
				blockPos = blockPos.m_7495_(); //down by 1
			} else if (i < 12 && xAligned) {
				blockPos = blockPos.m_7918_(0, 0, -1);
			} else if (i < 12 && !xAligned) {
				blockPos = blockPos.m_7918_(-1, 0, 0);
			}
		}
	}

	public static void testCodeUtil() {
		// A conversion-only check with no level: each random code must survive the trip to block
		// states and back using the same orientation both ways.
		for (int i = 0; i < 100; ++i) {
			String randomCode = randomCode();
			boolean xAligned = Math.random() < 0.5;
			List<BlockState> calculated = getBlockStatesFromCode(randomCode, xAligned);
			String calculatedCode = getCodeFromBlockStates(calculated, xAligned);
			assertEquals(calculatedCode, randomCode);
		}
	}

	private static String getCodeFromBlockStates(List<BlockState> calculated, boolean xAligned) {
		StringBuilder sb = new StringBuilder();
		for (BlockState cur : calculated) {
			// getCodeLetter appends its letter to sb, so the string is built by side effect in
			// list order.
			CodeUtils.getCodeLetter(cur, sb, xAligned);
		}
		return sb.toString();
	}

	private static List<BlockState> getBlockStatesFromCode(String randomCode, boolean xAligned) {
		List<BlockState> list = new ArrayList<>();
		for (int j = 0; j < randomCode.length(); j++) {
			char c = randomCode.charAt(j);
			// The index j is passed along, so a letter's block state can depend on its place in
			// the frame as well as on the letter.
			BlockState cur = CodeUtils.getBlockStateFromCode(String.valueOf(c), xAligned, j);
			list.add(cur);
		}
		return list;
	}

	/**
	 * Logs a stack trace on mismatch without throwing and returns whether the values are equal; a
	 * null first argument throws NullPointerException.
	 */
	static boolean assertEquals(Object a, Object b) {
		if (!a.equals(b)) {
			try {
				throw new Exception("Assertion failed: " + a + " != " + b);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return a.equals(b);
	}

	static String randomCode() {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 12; ++i) {
			// Each letter is about equally likely: N with 0.25, E with 0.75 × 0.333 ≈ 0.25, S with
			// 0.75 × 0.667 × 0.5 ≈ 0.25, and W with the rest.
			code.append
					(
							Math.random() < 0.25 ? "N" :
									Math.random() < 0.333 ? "E" :
											Math.random() < 0.5 ? "S" : "W"
					);
		}
		return code.toString();
	}


	private static void test_Make_Portal(Level level, Player player) {

		System.err.println("Starting Make Portal Test");
		System.err.println("Preexisting Frame Codes: " + PortalFrames_Data.instance().frameCodes.frameMap.size());
		for (String code : PortalFrames_Data.instance().frameCodes.frameMap.keySet()) {
			System.err.println("\tcode: " + code + " frames: " + PortalFrames_Data.instance().frameCodes.frameMap.get(code).size());
			for (PortalFrame pos : PortalFrames_Data.instance().frameCodes.frameMap.get(code)) {
				System.err.println("\t\t" + pos.lowest.toString());
			}
		}

		// Only four codes are shared among six frames, so some codes usually get several frames,
		// which exercises one code mapping to multiple positions.
		String code1 = randomCode();
		String code2 = randomCode();
		String code3 = randomCode();
		String code4 = randomCode();

		// Snapshot of the already stored frames, keyed by code; each new frame is added to it so
		// that after placement it must equal a fresh snapshot.
		HashMap<String, List<BlockPos>> map = new HashMap<>();
		for (String code : PortalFrames_Data.instance().frameCodes.frameMap.keySet()) {
			map.put(code, new ArrayList<>());
			for (PortalFrame pos : PortalFrames_Data.instance().frameCodes.frameMap.get(code)) {
				map.get(code).add(pos.lowest);
			}
		}

		//make random portals around the player
		int[] bounds = {(int) (player.m_20182_().f_82479_ - 50.0),
				(int) (player.m_20182_().f_82479_ + 50.0),
				(int) (player.m_20182_().f_82480_ - 50.0),
				(int) (player.m_20182_().f_82480_ + 50.0),
				(int) (player.m_20182_().f_82481_ - 50.0),
				(int) (player.m_20182_().f_82481_ + 50.0)};
		// The bounds span 50 blocks either side of the player on every axis and are passed as x
		// low/high, y low/high, z low/high.
		for (int i = 0; i < 6; i++) {
			// Roughly even choice among the four codes, by the same cascade of probabilities as
			// randomCode.
			String code =
					Math.random() < 0.25 ? code1 :
							Math.random() < 0.33 ? code2 :
									Math.random() < 0.5 ? code3 : code4;
			BlockPos lowest = makeRandomPortal(code, bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5], level);
			if (!map.containsKey(code)) {
				map.put(code, new ArrayList<>());
			}
			map.get(code).add(lowest);
			try {
				// Waits 300 ms before the frame is read back by its position below.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Reads the frame stored at the lowest corner and compares its code with the one used
			// to build it.
			String newCode = PortalFrames_Data.instance().getPortalFrameByPosition(lowest, level).getPortalCode(level);
			boolean b = assertEquals(newCode, code);
			if (b) {
				System.out.println("Code: " + code + " matches newCode: " + newCode);
			}
		}

		HashMap<String, List<BlockPos>> postMap = new HashMap<>();
		for (String code : PortalFrames_Data.instance().frameCodes.frameMap.keySet()) {
			postMap.put(code, new ArrayList<>());
			for (PortalFrame pos : PortalFrames_Data.instance().frameCodes.frameMap.get(code)) {
				postMap.get(code).add(pos.lowest);
			}
		}
		// Passes only if PortalFrames_Data holds exactly the earlier frames plus the six new ones
		// under their codes, in the same list order.
		assertEquals(map, postMap);

		System.err.println("Post Frame Codes: " + PortalFrames_Data.instance().frameCodes.frameMap.size());
		for (String code : PortalFrames_Data.instance().frameCodes.frameMap.keySet()) {
			System.err.println("\tcode: " + code + " frames: " + PortalFrames_Data.instance().frameCodes.frameMap.get(code).size());
		}
	}


	public static void runTests(Level level, Player player){
		// Runs only on the server side; on the client it prints a message and returns without
		// running anything.
		if (level.m_5776_()) {
			System.err.println("Tests cannot be run on client side!");
			return;
		}
		testCodeUtil();
		System.err.println("CodeUtil Tests finished!");
		MapSaverLoader.test();
		System.err.println("Map Saver Loader Tests finished!");
		test_Make_Portal(level, player);
	}

}
