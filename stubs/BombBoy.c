/* Stand-in for the game's native part, libBombBoy: the callback Java makes when a purchase succeeds. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_sa_bombboy_bombboy_payOK(JNIEnv *env, jclass cls, jint prop_id)
{
	fprintf(stderr, "payOK(%d)\n", (int) prop_id);
	fflush(stderr);
}
