// Stand-in for Minecraft's Level: entities, blocks, weather, a seedable random, played sounds and a tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Unlike Minecraft, a position never set gives null rather than air. playSound only records the
 * sound and ignores position, volume and pitch. isThundering reads the stored thunder level
 * without any rain level.
 */
public abstract class Level {
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<SoundEvent> playedSounds = new ArrayList<>();
    private final Random random = new Random();
    private float thunderLevel;

    public Random getRandom() {
        return random;
    }

    public boolean isThundering() {
        return thunderLevel > 0.9F;
    }

    public void setThunderLevel(float thunderLevel) {
        this.thunderLevel = thunderLevel;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return blocks.put(pos, state) != state;
    }

    public @Nullable BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public List<SoundEvent> getPlayedSounds() {
        return playedSounds;
    }

    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
