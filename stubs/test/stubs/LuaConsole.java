// Stand-in for the game's Lua side and the engine that hosts it, which cannot be had here: starts
// AppActivity under Robolectric, then reads lines "method arg ..." from standard input and calls
// YouAiSDKHelper's public static method of that name and arity as the Lua bridge would. An integer
// argument is a Lua function handle, true/false a boolean, and the last String argument takes the
// rest of the line. It prints what each call returns; the engine stand-in prints Lua callbacks.
package stubs;

import android.os.Looper;

import com.meldelia.sdk.YouAiSDKHelper;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuaConsole {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LuaConsole.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Robolectric.buildActivity(AppActivity.class).setup();
        settle(before);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            before = new HashSet<>(Thread.getAllStackTraces().keySet());
            if (!line.trim().isEmpty()) {
                call(line.trim());
            }
            settle(before);
        }
    }

    // Runs what was posted to the main looper and waits for the threads that the call started
    // (login check, order create), so that their replies arrive before the next line.
    private static void settle(Set<Thread> before) throws InterruptedException {
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean waited = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread) && !thread.isDaemon() && thread.isAlive()) {
                    thread.join(10000);
                    waited = true;
                }
            }
            if (!waited) {
                return;
            }
        }
    }

    private static void call(String line) throws IllegalAccessException {
        String[] parts = line.split(" ", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        Method[] methods = YouAiSDKHelper.class.getMethods();
        // With several overloads the one that takes the most arguments is tried first.
        Arrays.sort(methods, Comparator.comparingInt(m -> -m.getParameterCount()));
        for (Method method : methods) {
            Class<?>[] types = method.getParameterTypes();
            // Words split on single spaces, so only the last String argument may hold a space,
            // while the Lua bridge passes each string whole.
            String[] words = types.length == 0 ? new String[0] : rest.split(" ", types.length);
            if (!method.getName().equals(parts[0]) || words.length != types.length || (types.length == 0 && !rest.isEmpty())) {
                continue;
            }
            Object[] args = new Object[types.length];
            try {
                for (int i = 0; i < types.length; i++) {
                    args[i] = argument(types[i], words[i]);
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            try {
                Object result = method.invoke(null, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("=> " + result);
                }
            } catch (InvocationTargetException e) {
                System.out.println("error: " + e.getCause());
            }
            return;
        }
        System.out.println("no method for: " + line);
    }

    /**
     * Float arguments, which the Lua bridge also passes, are refused here, so methods taking them
     * never match.
     */
    private static Object argument(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.valueOf(word);
        } else if (type == boolean.class && (word.equals("true") || word.equals("false"))) {
            return Boolean.valueOf(word);
        } else if (type == String.class) {
            return word;
        }
        throw new IllegalArgumentException(type.getName());
    }
}
