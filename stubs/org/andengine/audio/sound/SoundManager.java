// Part of the engine's stand-in (stubs/, see README): a sound manager.
package org.andengine.audio.sound;

public class SoundManager
{
}
