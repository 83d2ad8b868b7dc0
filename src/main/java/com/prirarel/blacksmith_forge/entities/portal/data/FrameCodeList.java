/*
 * Keeps a registry of portal frames keyed by code string, in a concurrent map of copy-on-write
 * lists. addFrame files a frame under its exact code. getFrames reads that code and its special
 * transform. removeFrame searches the code, both of its rotations and its special transform, and
 * drops any key whose list becomes empty.
 */
package com.prirarel.blacksmith_forge.entities.portal.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameCodeList {
    public final Map<String, List<PortalFrame>> frameMap = new ConcurrentHashMap<>();

    public FrameCodeList(){}

    /**
     * Returns a new list, empty if nothing matches. A code equal to its own special transform is
     * looked up once.
     */
    public List<PortalFrame> getFrames(String code){
        List<PortalFrame> frames = new ArrayList<>();
        List<String> equivalentCodes = getEquivalentCodes(code);
        for(String s : equivalentCodes){
            if(frameMap.containsKey(s))
                frames.addAll(frameMap.get(s));
        }
        return frames;
    }
    private List<String> getEquivalentCodes(String code){
        // distinct makes a code that equals its own special transform appear only once.
        return List.of(code, CodeUtils.specialTransform(code)).stream().distinct().toList();
    }
    public void addFrame(PortalFrame frame){
        String code = frame.CODE;
        // Frames are equal by corners and dimension, so remove-then-add replaces a stored frame at
        // the same spot with this one.
        if(frameMap.containsKey(code)){
            List<PortalFrame> frames = frameMap.get(code);
            frames.remove(frame);
            frames.add(frame);
            frameMap.put(code, frames);
        }else{
            List<PortalFrame> frames = new CopyOnWriteArrayList<>();
            frames.add(frame);
            frameMap.put(code, frames);
        }
    }
    public void removeFrame(PortalFrame frame){
        String code = frame.CODE;
        // Removal searches more keys than getFrames reads, so a frame filed under a rotated key is
        // still found.
        List<String> equivalentCodes = getAllFourTransformCodes(code);
        for(String s : equivalentCodes){
            if(frameMap.containsKey(s)) {
                List<PortalFrame> frames = frameMap.get(s);
                frames.remove(frame);
                // Empty lists are removed, so every remaining key holds at least one frame.
                if(frames.isEmpty())
                    frameMap.remove(s);
            }
        }
    }
    private List<String> getAllFourTransformCodes(String code){
        return List.of(code, CodeUtils.rotateRight(code), CodeUtils.rotateLeft(code), CodeUtils.specialTransform(code));
    }
    public int totalSize(){
        return frameMap.values().stream().mapToInt(List::size).sum();
    }

}
