// Stand-in for the Patchouli API: the variables of a book template, by key.
package vazkii.patchouli.api;

public interface IVariableProvider {
    IVariable get(String key);

    boolean has(String key);
}
