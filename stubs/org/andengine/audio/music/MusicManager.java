// Part of the engine's stand-in (stubs/, see README): the engine's music manager.
package org.andengine.audio.music;

public class MusicManager
{
}
