/*
 * Turns the ring of rotating blocks around a portal frame into a string of direction letters, and
 * turns letters back into block states. Each letter comes from a block's facing, after remapping
 * that depends on the frame's orientation, the block's axis and its corner value.
 * getBlockStateFromCode applies the same remaps in order to rebuild a state. The rotate and
 * special-transform helpers build related codes that the frame registry searches. As an
 * EqualityComparator it treats a code as equal to another code or to that code's special
 * transform, with a hash taken only from letter counts and neighbouring pairs.
 */
package com.prirarel.blacksmith_forge.entities.portal.data;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.entities.portal.blocks.Frame_Block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.antlr.v4.runtime.misc.EqualityComparator;

public class CodeUtils implements EqualityComparator<String> {
    /**
     * rotateRight turns each compass letter a quarter turn (N to E), rotateLeft turns it the other
     * way, and the special mapping turns it to the opposite letter.
     */
    private final static Map<Character, String> rotateRightMapping =  Map.of('N', "E", 'E', "S", 'S', "W",'W', "N");
    private final static Map<Character, String> rotateLeftMapping =  Map.of('N', "W", 'E', "N", 'S', "E",'W', "S");
    private final static Map<Character, String> specialTransformMapping =  Map.of('N', "S", 'E', "W", 'S', "N",'W', "E");

    private static boolean areEquivalent(String code1, String code2){
        // A code matches a second code if it equals it or equals the second code's special
        // transform.
        return code1.equals(code2) || code1.equals(specialTransform(code2));
    }

    public static String rotateRight(String code){
        return code.chars().mapToObj(c -> rotateRightMapping.get((char) c)).collect(Collectors.joining());
    }
    public static String rotateLeft(String code){
        return code.chars().mapToObj(c -> rotateLeftMapping.get((char) c)).collect(Collectors.joining());
    }
    /**
     * Example: NNES is inverted to SSWN, its last two letters move to the front giving WNSS, and
     * reversing that gives SSNW. The substring step needs a code at least two letters long.
     */
    public static String specialTransform(String code){
        String invertedCode = code.chars().mapToObj(c -> specialTransformMapping.get((char) c)).collect(Collectors.joining());
        String cutCode = invertedCode.substring(invertedCode.length() - 2) + invertedCode.substring(0, invertedCode.length() - 2);
        return new StringBuilder(cutCode).reverse().toString();
    }
    /**
     * Every one of the six facings appends one letter, so the returned character is always the one
     * just added.
     */
    public static char getCodeLetter(BlockState blockState, StringBuilder code, boolean zAligned){
        Direction facing = blockState.m_61143_(HopperBlock.f_54021_);
        Direction.Axis axis = blockState.m_61143_(RotatedPillarBlock.f_55923_);
        // The three remaps below are mirrored in getBlockStateFromCode, so decoding a letter gives
        // a facing that encodes back to the same letter.
        if(zAligned && axis == Direction.Axis.Y) {
            switch (facing) {
                case EAST -> facing = Direction.WEST;
                case WEST -> facing = Direction.EAST;
            }
        }

        if(!zAligned && axis == Direction.Axis.Z && blockState.m_61143_(Frame_Block.CORNER) == 0) {
            switch (facing) {
                case EAST -> facing = Direction.WEST;
                case WEST -> facing = Direction.EAST;
            }
        }

        if(!zAligned && axis == Direction.Axis.Y) {
            switch (facing) {
                case EAST -> facing = Direction.NORTH;
                case WEST -> facing = Direction.SOUTH;
                case NORTH -> facing = Direction.EAST;
                case SOUTH -> facing = Direction.WEST;
            }
        }
        switch (facing){
            case EAST:
                code.append("E");
                break;
            case WEST:
                code.append("W");
                break;
            case NORTH:
                code.append("N");
                break;
            case SOUTH:
                code.append("S");
                break;
            case UP:
                code.append("U");
                break;
            case DOWN:
                code.append("D");
                break;
        }
        return code.charAt(code.length() - 1);
    }
    /**
     * The ring positions 0, 3, 6 and 9 are its corners, given the same numbers as
     * PortalFrame.getCorner. This matches the walk in getPortalCode: index 0 is lowest, 1 and 2 go
     * up one side, 3 is a top corner, and so on around.
     */
    private static int getCorner(int i, boolean xAligned){
        if(xAligned){
            if(i == 3) return 1;
            if(i == 6) return 4;
            if(i == 9) return 3;
            if(i == 0) return 2;
            return 0;
        }

        if(i == 3) return 5;
        if(i == 6) return 8;
        if(i == 9) return 7;
        if(i == 0) return 6;
        return 0;
    }
    public static BlockState getBlockStateFromCode(String code, boolean zAligned, int position){
        // The frame is taken to be z-aligned or else x-aligned, so !zAligned stands for x-aligned.
        int corner = getCorner(position, !zAligned);
        Direction direction = Direction.NORTH;
        Direction.Axis axis = Direction.Axis.X;
        // The top and bottom rows lie along the frame's horizontal axis. Positions 1, 2, 7 and 8
        // are the vertical sides and get the Y axis.
        if(!zAligned) axis = Direction.Axis.Z;
        if(position == 1 || position == 2 || position == 7 || position == 8)
            axis = Direction.Axis.Y;

        // Only the first letter is read; an empty code, or any letter other than the six listed,
        // throws.
        direction = switch (code.charAt(0)) {
            case 'D' -> Direction.DOWN;
            case 'E' -> Direction.EAST;
            case 'N' -> Direction.NORTH;
            case 'S' -> Direction.SOUTH;
            case 'U' -> Direction.UP;
            case 'W' -> Direction.WEST;
            default -> throw new IllegalStateException("Unexpected value: " + code.charAt(0));
        };
        if(zAligned && axis == Direction.Axis.Y) {
            switch (direction) {
                case EAST -> direction = Direction.WEST;
                case WEST -> direction = Direction.EAST;
            }
        }
        if(!zAligned && axis == Direction.Axis.Z && corner == 0){
            switch (direction){
                case EAST -> direction = Direction.WEST;
                case WEST -> direction = Direction.EAST;
            }
        }
        if(!zAligned && axis == Direction.Axis.Y) {
            switch (direction) {
                case EAST -> direction = Direction.NORTH;
                case WEST -> direction = Direction.SOUTH;
                case NORTH -> direction = Direction.EAST;
                case SOUTH -> direction = Direction.WEST;
            }
        }
        BlockState blockState = Block_Auto_Register.ROTATING_BLOCK.get().m_49966_();
        blockState = blockState.m_61124_(HopperBlock.f_54021_, direction);
        blockState = blockState.m_61124_(RotatedPillarBlock.f_55923_, axis);
        blockState = blockState.m_61124_(Frame_Block.CORNER, corner);
        return blockState;
    }

    @Override
    public int hashCode(String code) {
        // The letter counts are sorted and packed in base 12, then the same-letter,
        // opposite-letter and turning pairs are counted around the ring, closing back to the first
        // letter. Left and right turns are added together because the special transform reverses
        // the order and swaps them, so a code and its transform hash the same. Example: NNES packs
        // counts [1,1,2] to 158, has pairs same 1, opposite 1, turns 2, and so hashes to 647442,
        // as SSNW does. Counts above 15 spill into the next field, and long codes wrap the int.
        int result = 0;
        Map<Character, Integer> frequencies = new HashMap<>();
        for(char letter : code.toCharArray())
            frequencies.put(letter, frequencies.getOrDefault(letter, 0) + 1);
        List<Integer> freq = frequencies.values().stream().sorted().toList();
        for(int value : freq){
            result *= 12;
            result += value;
        }
        String extended = code + code.charAt(0);
        int same = 0;
        int op = 0;
        int left = 0;
        int right = 0;
        for(int i = 0; i < extended.length() - 1; i++){
            char current = extended.charAt(i);
            char next = extended.charAt(i + 1);
            if(current == next) same++;
            if(current == 'N' && next == 'S') op++;
            if(current == 'S' && next == 'N') op++;
            if(current == 'E' && next == 'W') op++;
            if(current == 'W' && next == 'E') op++;

            if(current == 'N' && next == 'E') left++;
            if(current == 'E' && next == 'N') right++;
            if(current == 'E' && next == 'S') left++;
            if(current == 'S' && next == 'E') right++;
            if(current == 'S' && next == 'W') left++;
            if(current == 'W' && next == 'S') right++;
            if(current == 'W' && next == 'N') left++;
            if(current == 'N' && next == 'W') right++;
        }
        result *= 16;
        result += same;
        result *= 16;
        result += op;
        result *= 16;
        result += left + right;
        return result;
    }

    @Override
    public boolean equals(String first, String second) {
        return CodeUtils.areEquivalent(first, second);
    }
}
